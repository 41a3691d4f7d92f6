// Stand-in for the object Google Mobile Ads' zzaii hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaii_b {
    public zzaii_b_g g;
}
