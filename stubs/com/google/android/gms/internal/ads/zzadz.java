// Stand-in for Google Mobile Ads internal type zzadz: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzadz {
    public boolean a(zzaen p0, zzaef p1) { return false; }
    public void c() {  }
    public void d() {  }
}
