// Stand-in for the object Google Mobile Ads' zzauo hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzauo_a {
    public zzaug a(zzaxp_zzdks p0, zzaxp_zzdll p1, Object p2) { return null; }
}
