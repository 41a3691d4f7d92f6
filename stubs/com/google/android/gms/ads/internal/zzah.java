// Stand-in for Google Mobile Ads internal type zzah: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zzah {
    public static Object a(zzah p0) { return null; }
    public static void a(zzah p0, zzjj p1) {  }
    public static void a(zzah p0, zzjj p1, int p2) {  }
    public static boolean b(zzah p0) { return false; }
}
