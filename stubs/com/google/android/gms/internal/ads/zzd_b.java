// Stand-in for the object Google Mobile Ads' zzd hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzd_b {
    public void a(Object p0, Object p1) {  }
}
