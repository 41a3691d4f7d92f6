// Stand-in for the object Google Mobile Ads' zzbc_e hands out as j: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzoq;

public class zzbc_e_j {
    public void a(zzoq p0) {  }
}
