// Stand-in for Google Mobile Ads internal type zzvf: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzvf {
    public Object a;
    public Context b;
    public zzvf_c c;
    public zzang d;
    public static Object a(Object p0) { return null; }
    public static void a(zzvf p0, zzvw p1) {  }
    public static void a(zzvf p0, int p1) {  }
    public static zzvw b(zzvf p0) { return null; }
    public static zzvf_c c(zzvf p0) { return null; }
    public static int d(zzvf p0) { return 0; }
}
