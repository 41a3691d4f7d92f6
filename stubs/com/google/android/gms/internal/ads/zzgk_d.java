// Stand-in for the object Google Mobile Ads' zzgk hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzgk_d {
    public boolean a(zzge p0) { return false; }
    public void b(zzge p0) {  }
    public void c(zzge p0) {  }
}
