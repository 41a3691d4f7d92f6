// Stand-in for the object Google Mobile Ads' zzd hands out as b: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public class zzd_b {
    public zzd_b_zzbyw zzbyw;
}
