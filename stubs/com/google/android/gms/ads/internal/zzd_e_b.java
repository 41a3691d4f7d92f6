// Stand-in for the object Google Mobile Ads' zzd_e hands out as b: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzd_e_b {
    public zzd_e_b_b b;
}
