// Stand-in for the object Google Mobile Ads' zzd hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzd_e {
    public zzd_e_b b;
    public Object zzrt;
}
