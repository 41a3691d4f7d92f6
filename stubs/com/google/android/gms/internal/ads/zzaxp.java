// Stand-in for Google Mobile Ads internal type zzaxp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaxp {
    public Object zzdks;
    public Object zzdll;
    public Object zzdlm;
    public Object zzdln;
    public Object zzdlo;
}
