// Stand-in for Google Mobile Ads internal type zzd: only the members the project uses.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzd {
    public Activity a;
    public zzd_b b;
    public zzd_c c;
    public void a() {  }
    public void zznk() {  }
}
