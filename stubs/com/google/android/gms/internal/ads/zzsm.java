// Stand-in for Google Mobile Ads internal type zzsm: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzsm {
    public static void a(zzsm p0) {  }
    public static Object b(zzsm p0) { return null; }
    public static boolean c(zzsm p0) { return false; }
    public static void d(zzsm p0) {  }
    public static zzsf e(zzsm p0) { return null; }
}
