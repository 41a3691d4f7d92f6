// Stand-in for Google Mobile Ads internal type zzaii: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaii {
    public static Object a(zzaii p0) { return null; }
    public static zzaii_b b(zzaii p0) { return null; }
    public static Object e() { return null; }
    public static zzaii_f f() { return null; }
}
