// Stand-in for the object Google Mobile Ads' zzabv hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zzw;

public class zzabv_b {
    public zzw zzbi() { return null; }
}
