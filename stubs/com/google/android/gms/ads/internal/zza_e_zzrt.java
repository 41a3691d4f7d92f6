// Stand-in for the object Google Mobile Ads' zza_e hands out as zzrt: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zza_e_zzrt {
    public Object getPackageName() { return null; }
}
