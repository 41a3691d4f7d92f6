// Stand-in for Google Mobile Ads internal type zzhd: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhd {
    public static void a(zzhd p0) {  }
    public static void a(zzhd p0, Object p1) {  }
    public static void b(zzhd p0) {  }
    public static zzhd_c c(zzhd p0) { return null; }
    public static zzhd_d d(zzhd p0) { return null; }
    public static void e(zzhd p0) {  }
}
