// Stand-in for the object Google Mobile Ads' zzabv hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv_d {
    public zzabv_d_a a;
    public Object i;
}
