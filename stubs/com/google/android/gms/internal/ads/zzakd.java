// Stand-in for Google Mobile Ads internal type zzakd: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import java.util.Set;

/**
 * In this stub every method does nothing or returns a fixed null, false or 0, so no preference
 * value is read or written.
 */
public class zzakd {
    public Object a;
    public SharedPreferences.Editor b;
    public Object e;
    public Object f;
    public void a() {  }
    public static Object a(Object p0) { return null; }
    public static void a(zzakd p0, Object p1) {  }
    public static boolean b(zzakd p0) { return false; }
    public static void b(zzakd p0, Object p1) {  }
    public static SharedPreferences c(zzakd p0) { return null; }
    public static void c(zzakd p0, Object p1) {  }
    public static boolean d(zzakd p0) { return false; }
    public static void d(zzakd p0, Object p1) {  }
    public static String e(zzakd p0) { return null; }
    public static void e(zzakd p0, Object p1) {  }
    public static boolean f(zzakd p0) { return false; }
    public static boolean g(zzakd p0) { return false; }
    public static String h(zzakd p0) { return null; }
    public zzakd_i i() { return null; }
    public static int i(zzakd p0) { return 0; }
    public static String j(zzakd p0) { return null; }
    public static long k(zzakd p0) { return 0; }
    public static long l(zzakd p0) { return 0; }
    public static int m(zzakd p0) { return 0; }
    public static Object n() { return null; }
    public static long n(zzakd p0) { return 0; }
    public static Set<String> o(zzakd p0) { return null; }
    public static Object p(zzakd p0) { return null; }
    public static zzakd_q q(zzakd p0) { return null; }
}
