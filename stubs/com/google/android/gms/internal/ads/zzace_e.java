// Stand-in for the object Google Mobile Ads' zzace hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzace_e {
    public Object zzbi() { return null; }
    public void zzdw() {  }
    public void zzf(zzaqw p0) {  }
}
