// Stand-in for the object Google Mobile Ads' zzal_e_zzacw hands out as b: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzal_e_zzacw_b {
    public int getRequestedOrientation() { return 0; }
}
