// Stand-in for the object Google Mobile Ads' zzbbo hands out as zze: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbbo_zze {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public zzbbo_zze_a a() { return null; }
}
