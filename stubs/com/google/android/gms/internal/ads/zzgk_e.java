// Stand-in for the object Google Mobile Ads' zzgk hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzgk_e {
    public void a(Throwable p0, String p1) {  }
}
