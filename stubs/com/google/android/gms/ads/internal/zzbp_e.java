// Stand-in for the object Google Mobile Ads' zzbp hands out as e: only the members the project uses.
package com.google.android.gms.ads.internal;

import java.util.concurrent.TimeUnit;

public class zzbp_e {
    public Object get(long p0, TimeUnit p1) { return null; }
}
