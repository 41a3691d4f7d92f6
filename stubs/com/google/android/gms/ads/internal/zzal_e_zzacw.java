// Stand-in for the object Google Mobile Ads' zzal_e hands out as zzacw: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzal_e_zzacw {
    public Object A;
    public Object L;
    public Object O;
    public zzal_e_zzacw_b b;
    public int h;
}
