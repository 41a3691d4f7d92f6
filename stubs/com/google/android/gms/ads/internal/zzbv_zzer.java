// Stand-in for the object Google Mobile Ads' zzbv hands out as zzer: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbv_zzer {
    public long a() { return 0; }
}
