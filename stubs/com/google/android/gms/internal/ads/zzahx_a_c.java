// Stand-in for the object Google Mobile Ads' zzahx_a hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzahx_a_c {
    public void zzb(zzajh p0) {  }
}
