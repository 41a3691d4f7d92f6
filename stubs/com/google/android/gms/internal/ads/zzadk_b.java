// Stand-in for the object Google Mobile Ads' zzadk hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzadk_b {
    public zzang j;
}
