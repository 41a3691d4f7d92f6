// Stand-in for Google Mobile Ads internal type zzvs: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvs {
    public void a() {  }
    public static zzvs_a a(Object p0) { return null; }
    public void b() {  }
}
