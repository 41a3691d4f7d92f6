// Stand-in for Google Mobile Ads internal type zzci: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzci {
    public zzci(Object p0, zzch p1) {}
    public zzci(zzch p0) {}
    public zzci() {}
}
