// Stand-in for the object Google Mobile Ads' zzbv hands out as zzeo: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzakd;

public class zzbv_zzeo {
    public void a(Throwable p0, String p1) {  }
    public zzakd f() { return null; }
}
