// Stand-in for Google Mobile Ads internal type zzgh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzgh {
    public static Object a(zzgh p0) { return null; }
    public static boolean b(zzgh p0) { return false; }
    public static boolean c(zzgh p0) { return false; }
    public static void d(zzgh p0) {  }
    public static Object e(zzgh p0) { return null; }
}
