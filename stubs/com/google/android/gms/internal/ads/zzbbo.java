// Stand-in for Google Mobile Ads internal type zzbbo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbbo {
    public static zzbbo_zze zze;
}
