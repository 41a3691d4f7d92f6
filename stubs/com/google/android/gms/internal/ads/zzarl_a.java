// Stand-in for the object Google Mobile Ads' zzarl hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzarl_a {
    public void a(String p0, Map p1) {  }
}
