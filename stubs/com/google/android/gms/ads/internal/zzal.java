// Stand-in for Google Mobile Ads internal type zzal: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaig;

public class zzal {
    public zzal_e e;
    public static Object a(zzal p0) { return null; }
    public static Object b(zzal p0) { return null; }
    public static Object c(zzal p0) { return null; }
    public Object i() { return null; }
    public void m_() {  }
    public void onAdClicked() {  }
    public void zzb(zzaig p0) {  }
    public void zzcb() {  }
    public void zzcc() {  }
    public void zzdk() {  }
    public void zzdl() {  }
}
