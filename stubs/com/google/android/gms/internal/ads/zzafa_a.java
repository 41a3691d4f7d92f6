// Stand-in for the object Google Mobile Ads' zzafa hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzafa_a {
    public void zza(zzaji p0) {  }
}
