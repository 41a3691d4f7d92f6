// Stand-in for the object Google Mobile Ads' zzal hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzal_e {
    public boolean x;
    public Object zzacr;
    public zzal_e_zzacw zzacw;
    public Object zzrt;
}
