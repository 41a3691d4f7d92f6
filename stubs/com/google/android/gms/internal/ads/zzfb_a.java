// Stand-in for the object Google Mobile Ads' zzfb hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzfb_a {
    public void a(zzfb p0) {  }
    public void b(Map p0) {  }
    public void d() {  }
}
