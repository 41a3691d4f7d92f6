// Stand-in for the object Google Mobile Ads' zzd hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzd_a {
    public void put(Object p0) {  }
}
