// Stand-in for Google Mobile Ads internal type zzxb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzxb {
    public void a() {  }
    public static zzxe a(Object p0, Object p1) { return null; }
    public static Object a(zzxb p0) { return null; }
    public void a(int p0) {  }
    public static int b(zzxb p0) { return 0; }
    public static Object c(zzxb p0) { return null; }
    public static Object d(zzxb p0) { return null; }
    public static boolean e(zzxb p0) { return false; }
    public static boolean f(zzxb p0) { return false; }
    public static String g(zzxb p0) { return null; }
}
