// Stand-in for the object Google Mobile Ads' zzaxp hands out as zzdll: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaxp_zzdll {
    public boolean isEmpty() { return false; }
}
