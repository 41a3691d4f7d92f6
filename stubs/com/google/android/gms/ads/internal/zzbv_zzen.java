// Stand-in for the object Google Mobile Ads' zzbv hands out as zzen: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zzbv_zzen {
    public Context b() { return null; }
}
