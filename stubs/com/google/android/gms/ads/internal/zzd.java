// Stand-in for Google Mobile Ads internal type zzd: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzd {
    public zzd_e e;
}
