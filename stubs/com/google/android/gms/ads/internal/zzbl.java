// Stand-in for Google Mobile Ads internal type zzbl: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zzbl {
    public static void a(zzbl p0) {  }
    public static zzjj b(zzbl p0) { return null; }
    public void pause() {  }
    public void resume() {  }
}
