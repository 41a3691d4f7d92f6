// Stand-in for the object Google Mobile Ads' zzy hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzy_e {
    public Object zzacw;
}
