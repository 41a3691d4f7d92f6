// Stand-in for Google Mobile Ads internal type zzkb: holder of the shared settings store.
package com.google.android.gms.internal.ads;

public class zzkb {
    private static final zzni SETTINGS = new zzni();
    public static void a() {}
    public static void d() {}
    public static zzni f() { return SETTINGS; }
}
