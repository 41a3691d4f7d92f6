// Stand-in for the object Google Mobile Ads' zzaqx hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.overlay.zzd;

public class zzaqx_a {
    public void D() {  }
    public zzd p() { return null; }
}
