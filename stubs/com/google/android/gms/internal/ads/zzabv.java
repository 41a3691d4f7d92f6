// Stand-in for Google Mobile Ads internal type zzabv: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv {
    public Object a;
    public zzabv_b b;
    public Object c;
    public zzabv_d d;
    public Object e;
    public static zzabv_a a(Object p0) { return null; }
    public static void a(zzabv p0, zzos p1, String p2) {  }
    public void a(int p0, boolean p1) {  }
}
