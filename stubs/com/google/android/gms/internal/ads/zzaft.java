// Stand-in for Google Mobile Ads internal type zzaft: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaft {
    public static Object a(zzaft p0) { return null; }
    public static zzaft_b b(zzaft p0) { return null; }
    public static zzaft_c c(zzaft p0) { return null; }
    public static Object d(zzaft p0) { return null; }
    public static Object e(zzaft p0) { return null; }
}
