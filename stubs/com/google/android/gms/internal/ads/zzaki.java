// Stand-in for Google Mobile Ads internal type zzaki: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaki {
    public static Object a(Object p0) { return null; }
}
