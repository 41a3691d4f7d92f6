// Stand-in for the object Google Mobile Ads' zzace hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zzw;

public class zzace_e {
    public zzw zzbi() { return null; }
    public void zzdw() {  }
    public void zzf(zzaqw p0) {  }
}
