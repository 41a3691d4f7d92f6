// Stand-in for the object Google Mobile Ads' zzhu_zza hands out as zzb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhu_zza_zzb {
    public zzbbr a(int p0) { return null; }
}
