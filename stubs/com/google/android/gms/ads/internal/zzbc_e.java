// Stand-in for the object Google Mobile Ads' zzbc hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbc_e {
    public zzbc_e_i i;
    public zzbc_e_j j;
    public zzbc_e_k k;
    public zzbc_e_m m;
    public Object zzacp;
    public Object zzacr;
    public Object zzacv;
    public Object zzrt;
}
