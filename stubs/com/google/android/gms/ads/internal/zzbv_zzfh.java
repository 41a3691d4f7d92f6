// Stand-in for the object Google Mobile Ads' zzbv hands out as zzfh: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbv_zzfh {
    public boolean a(Object p0) { return false; }
}
