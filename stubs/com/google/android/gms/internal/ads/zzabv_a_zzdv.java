// Stand-in for the object Google Mobile Ads' zzabv_a hands out as zzdv: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv_a_zzdv {
    public Object get(String p0) { return null; }
}
