// Stand-in for Google Mobile Ads internal type zzajm: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajm {
    public Object d;
    public static Object a(Object p0) { return null; }
    public static zzajm_b b(zzajm p0) { return null; }
    public static Object c(zzajm p0) { return null; }
    public static Object d(zzajm p0) { return null; }
}
