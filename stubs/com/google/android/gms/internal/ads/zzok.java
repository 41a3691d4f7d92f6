// Stand-in for Google Mobile Ads internal type zzok: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzok {
    public Object d;
    public Object e;
    public static zzok_a a(zzok p0) { return null; }
}
