// Stand-in for the object Google Mobile Ads' zza hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zza_e {
    public zza_e_zzrt zzrt;
}
