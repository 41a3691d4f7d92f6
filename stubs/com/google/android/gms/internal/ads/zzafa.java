// Stand-in for Google Mobile Ads internal type zzafa: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzafa {
    public static Object a(zzafa p0) { return null; }
    public static void a(zzafa p0, zzvs p1) {  }
    public static Object b(zzafa p0) { return null; }
    public static Object d() { return null; }
    public static Object e() { return null; }
}
