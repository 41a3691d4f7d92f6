// Stand-in for Google Mobile Ads internal type zzbv: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzamh;
import com.google.android.gms.internal.ads.zzaqg;

public class zzbv {
    public static void zzei() {  }
    public static void zzej() {  }
    public static void zzek() {  }
    public static void zzel() {  }
    public static zzbv_zzem zzem() { return null; }
    public static zzbv_zzen zzen() { return null; }
    public static zzbv_zzeo zzeo() { return null; }
    public static zzbv_zzer zzer() { return null; }
    public static void zzet() {  }
    public static zzalk zzeu() { return null; }
    public static zzamh zzfe() { return null; }
    public static zzaqg zzff() { return null; }
    public static zzbv_zzfh zzfh() { return null; }
}
