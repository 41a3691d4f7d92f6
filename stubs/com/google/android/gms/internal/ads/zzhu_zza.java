// Stand-in for the object Google Mobile Ads' zzhu hands out as zza: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhu_zza {
    public zzhu_zza_zzb zzb;
}
