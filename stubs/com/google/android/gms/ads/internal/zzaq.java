// Stand-in for Google Mobile Ads internal type zzaq: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzaq {
    public zzaq(Object p0, boolean p1, Object p2, Object p3, Object p4, int p5, Object p6, Object p7, Object p8) {}
    public zzaq(boolean p0, Object p1, Object p2, Object p3, int p4, Object p5, Object p6, Object p7) {}
    public zzaq() {}
}
