// Stand-in for Google Mobile Ads internal type zzhu: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhu {
    public static zzhu_zza zza;
}
