// Stand-in for Google Mobile Ads internal type zzajx: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajx {
    public void a() {  }
    public static void a(zzajx p0, Thread p1) {  }
    public void j_() {  }
}
