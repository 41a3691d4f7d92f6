// Stand-in for Google Mobile Ads internal type zza: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zza {
    public zza_d d;
    public zza_e e;
    public boolean b(zzjj p0) { return false; }
    public void zzb(zzjj p0) {  }
}
