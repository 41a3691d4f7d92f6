// Stand-in for Google Mobile Ads internal type zzagr: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagr {
    public zzagr_l l;
    public static void a(zzagr p0) {  }
    public static zzagr i() { return null; }
    public void zzb(zzajh p0) {  }
}
