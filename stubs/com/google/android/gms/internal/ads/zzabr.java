// Stand-in for Google Mobile Ads internal type zzabr: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabr {
    public Object d;
    public Object g;
    public static Object a(zzabr p0) { return null; }
    public static void a(zzabr p0, Object p1) {  }
}
