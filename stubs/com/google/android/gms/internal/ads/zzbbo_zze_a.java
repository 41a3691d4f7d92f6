// Stand-in for the object Google Mobile Ads' zzbbo_zze hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbbo_zze_a {
    public int length;
}
