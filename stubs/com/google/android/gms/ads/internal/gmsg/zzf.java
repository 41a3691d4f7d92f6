// Stand-in for Google Mobile Ads internal type zzf: only the members the project uses.
package com.google.android.gms.ads.internal.gmsg;

public class zzf {
    public static Object zzblu;
    public static Object zzblv;
    public static Object zzblz;
    public static Object zzbma;
    public static Object zzbmb;
    public static Object zzbmc;
    public static Object zzbmd;
}
