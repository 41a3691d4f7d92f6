// Stand-in for the object Google Mobile Ads' zzaxp hands out as zzdlo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaxp_zzdlo {
    public boolean isEmpty() { return false; }
}
