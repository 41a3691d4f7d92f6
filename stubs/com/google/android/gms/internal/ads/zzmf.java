// Stand-in for Google Mobile Ads internal type zzmf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzmf {
    public static Object a(zzmf p0) { return null; }
}
