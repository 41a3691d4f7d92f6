// Stand-in for the object Google Mobile Ads' zzbc_e hands out as k: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzov;

public class zzbc_e_k {
    public void a(zzov p0) {  }
}
