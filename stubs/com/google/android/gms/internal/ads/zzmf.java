// Stand-in for Google Mobile Ads internal type zzmf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzmf {
    public static zzmf_a a(zzmf p0) { return null; }
}
