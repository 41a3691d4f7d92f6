// Stand-in for Google Mobile Ads internal type zzge: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzge {
    public Object a;
    public int b;
    public int d;
    public zzge(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {}
    public zzge(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {}
    public zzge() {}
    public boolean a() { return false; }
    public void a(String p0, boolean p1, float p2, float p3, float p4, int p5) {  }
    public void c() {  }
}
