// Stand-in for the object Google Mobile Ads' zzaxp hands out as zzdks: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaxp_zzdks {
    public boolean isEmpty() { return false; }
}
