// Stand-in for the object Google Mobile Ads' zzbc hands out as a: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbc_a {
    public void a(String p0, String p1) {  }
}
