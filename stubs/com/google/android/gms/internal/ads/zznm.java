// Stand-in for Google Mobile Ads internal type zznm: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zznm {
    public zznm(Object p0, Object p1, Object p2) {}
    public zznm(Object p0, Object p1) {}
    public zznm() {}
}
