// Stand-in for the object Google Mobile Ads' zzff hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzff_c {
    public void zza(zzwb p0, Map p1) {  }
}
