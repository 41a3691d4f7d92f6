// Stand-in for Google Mobile Ads internal type zzxh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzxh {
    public static Object a(zzxh p0) { return null; }
    public static boolean b(zzxh p0) { return false; }
    public static Object c(zzxh p0) { return null; }
    public static Object d(zzxh p0) { return null; }
    public static zzxh_e e(zzxh p0) { return null; }
}
