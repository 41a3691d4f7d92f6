// Stand-in for the object Google Mobile Ads' zzd hands out as c: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

public class zzd_c {
    public void m() {  }
}
