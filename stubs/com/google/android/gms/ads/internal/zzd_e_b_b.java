// Stand-in for the object Google Mobile Ads' zzd_e_b hands out as b: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzd_e_b_b {
    public Object zza(Object p0) { return null; }
}
