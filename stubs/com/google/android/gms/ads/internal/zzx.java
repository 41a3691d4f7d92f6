// Stand-in for Google Mobile Ads internal type zzx: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzx {
    public zzx(Object p0, Object p1, Object p2, Object p3) {}
    public zzx(Object p0, Object p1, Object p2) {}
    public zzx() {}
    public void recordClick() {  }
}
