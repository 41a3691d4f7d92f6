// Stand-in for Google Mobile Ads internal type zzbp: only the members the project uses.
package com.google.android.gms.ads.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class zzbp {
    public String a() { return null; }
    public static int a(Object p0) { return 0; }
    public static zzbp_a a(zzbp p0) { return null; }
    public static String a(zzbp p0, Object p1) { return null; }
    public void a(int p0) {  }
    public String b() { return null; }
    public static zzbp_b b(zzbp p0) { return null; }
    public static void b(zzbp p0, String p1) {  }
    public static zzbp_c c(zzbp p0) { return null; }
    public static Object d(zzbp p0) { return null; }
    public static zzbp_e e(zzbp p0) throws InterruptedException, ExecutionException, TimeoutException { return null; }
    public static zzbp_f f(zzbp p0) { return null; }
}
