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
    public static Object zzem() { return null; }
    public static Object zzen() { return null; }
    public static Object zzeo() { return null; }
    public static Object zzer() { return null; }
    public static void zzet() {  }
    public static zzalk zzeu() { return null; }
    public static zzamh zzfe() { return null; }
    public static zzaqg zzff() { return null; }
    public static Object zzfh() { return null; }
}
