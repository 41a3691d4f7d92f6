// Stand-in for Google Mobile Ads internal type zzvw: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvw {
    public int a;
    public void a() {  }
    public static zzvw_a a(Object p0) { return null; }
    public void d() {  }
}
