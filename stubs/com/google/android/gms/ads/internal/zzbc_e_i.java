// Stand-in for the object Google Mobile Ads' zzbc_e hands out as i: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzoo;

public class zzbc_e_i {
    public void a(zzoo p0) {  }
}
