// Stand-in for Google Mobile Ads internal type zzl: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public class zzl {
    public static void zza(Object p0, AdOverlayInfoParcel p1, boolean p2) {  }
}
