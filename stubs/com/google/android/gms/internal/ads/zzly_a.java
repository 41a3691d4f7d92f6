// Stand-in for the object Google Mobile Ads' zzly hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzly_a {
    public void zza(Object p0) {  }
}
