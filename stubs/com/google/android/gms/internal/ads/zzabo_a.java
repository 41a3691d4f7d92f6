// Stand-in for the object Google Mobile Ads' zzabo hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabo_a {
    public void zzb(zzajh p0) {  }
}
