// Stand-in for the object Google Mobile Ads' zzff hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzff_b {
    public boolean a(Object p0) { return false; }
    public void b(Map p0) {  }
    public void c(zzff p0) {  }
    public void d() {  }
}
