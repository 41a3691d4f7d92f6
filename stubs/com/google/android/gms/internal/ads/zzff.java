// Stand-in for Google Mobile Ads internal type zzff: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzff {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public static void a(zzff p0) {  }
    public static zzff_b b(zzff p0) { return null; }
    public static zzff_c c(zzff p0) { return null; }
}
