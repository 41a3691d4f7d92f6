// Stand-in for Google Mobile Ads internal type zzakd: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzakd {
    public Object a;
    public zzakd_b b;
    public Object e;
    public Object f;
    public void a() {  }
    public static Object a(Object p0) { return null; }
    public static void a(zzakd p0, Object p1) {  }
    public static Object b(zzakd p0) { return null; }
    public static void b(zzakd p0, Object p1) {  }
    public static zzakd_c c(zzakd p0) { return null; }
    public static void c(zzakd p0, Object p1) {  }
    public static Object d(zzakd p0) { return null; }
    public static void d(zzakd p0, Object p1) {  }
    public static Object e(zzakd p0) { return null; }
    public static void e(zzakd p0, Object p1) {  }
    public static Object f(zzakd p0) { return null; }
    public static Object g(zzakd p0) { return null; }
    public static Object h(zzakd p0) { return null; }
    public static zzakd_i i(Object p0) { return null; }
    public static Object j(zzakd p0) { return null; }
    public static Object k(zzakd p0) { return null; }
    public static Object l(zzakd p0) { return null; }
    public static Object m(zzakd p0) { return null; }
    public static Object n() { return null; }
    public static Object n(zzakd p0) { return null; }
    public static Object o(zzakd p0) { return null; }
    public static Object p(zzakd p0) { return null; }
    public static zzakd_q q(zzakd p0) { return null; }
}
