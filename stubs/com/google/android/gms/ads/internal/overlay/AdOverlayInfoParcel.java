// Stand-in for Google Mobile Ads internal type AdOverlayInfoParcel: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzal;
import com.google.android.gms.ads.internal.zzal_e_zzacw_b;
import com.google.android.gms.ads.internal.zzaq;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object p0, zzal p1, zzal p2, zzal p3, zzal_e_zzacw_b p4, int p5, Object p6, Object p7, zzaq p8) {}
    public AdOverlayInfoParcel(zzal p0, zzal p1, zzal p2, zzal_e_zzacw_b p3, int p4, Object p5, Object p6, zzaq p7) {}
    public AdOverlayInfoParcel() {}
}
