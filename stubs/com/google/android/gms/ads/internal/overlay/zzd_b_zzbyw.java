// Stand-in for the object Google Mobile Ads' zzd_b hands out as zzbyw: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public class zzd_b_zzbyw {
    public Object zzzh;
    public Object zzzi;
    public Integer zzzj;
}
