// Stand-in for Google Mobile Ads internal type zzd: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzd {
    public void a() {  }
    public static zzd_a a(zzd p0) throws InterruptedException { return null; }
    public static zzd_b b(zzd p0) { return null; }
}
