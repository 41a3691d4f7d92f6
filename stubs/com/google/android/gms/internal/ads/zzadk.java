// Stand-in for Google Mobile Ads internal type zzadk: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzadk {
    public zzadk_a a;
    public Context b;
    public Object c;
    public static Object a(zzadk p0) { return null; }
    public static void a(zzadk p0, int p1, String p2) {  }
    public static zzadk_b b(zzadk p0) { return null; }
    public static Object c(zzadk p0) { return null; }
    public void j_() {  }
}
