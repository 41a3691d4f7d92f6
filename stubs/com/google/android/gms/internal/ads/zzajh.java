// Stand-in for Google Mobile Ads internal type zzajh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajh {
    public Object C;
    public zzajh_b b;
    public zzajh(Object p0, zzaji p1) {}
    public zzajh() {}
    public zzajh(zzaji p0) {}
}
