// Stand-in for the object Google Mobile Ads' zzabv_d hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv_d_a {
    public zzang k;
}
