// Stand-in for the object Google Mobile Ads' zzabv hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv_a {
    public zzabv_a_zzdv zzdv() { return null; }
}
