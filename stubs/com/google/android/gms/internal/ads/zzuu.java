// Stand-in for Google Mobile Ads internal type zzuu: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzuu {
    public void a() {  }
    public void a(Object p0) {  }
    public void a(String p0, Object p1) {  }
    public Object b() { return null; }
    public void b(String p0, Object p1) {  }
    public void c(Object p0) {  }
    public void d(Object p0) {  }
}
