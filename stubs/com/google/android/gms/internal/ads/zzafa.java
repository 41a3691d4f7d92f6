// Stand-in for Google Mobile Ads internal type zzafa: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzafa {
    public static zzafa_a a(zzafa p0) { return null; }
    public static void a(zzafa p0, Object p1) {  }
    public static zzafa_b b(zzafa p0) { return null; }
    public static zzafa_d d() { return null; }
    public static zzafa_e e() { return null; }
}
