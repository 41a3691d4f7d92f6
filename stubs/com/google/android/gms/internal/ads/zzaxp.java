// Stand-in for Google Mobile Ads internal type zzaxp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaxp {
    public zzaxp_zzdks zzdks;
    public zzaxp_zzdll zzdll;
    public zzaug zzdlm;
    public Object zzdln;
    public zzaxp_zzdlo zzdlo;
}
