// Stand-in for the object Google Mobile Ads' zzyq hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzyq_a {
    public void a() {  }
    public void a(Object p0) {  }
    public void b() {  }
    public void c() {  }
    public void d() {  }
    public void e() {  }
}
