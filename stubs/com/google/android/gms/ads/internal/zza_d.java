// Stand-in for the object Google Mobile Ads' zza hands out as d: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zza_d {
    public void zzg(zzjj p0) {  }
}
