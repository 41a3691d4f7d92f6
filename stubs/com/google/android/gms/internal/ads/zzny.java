// Stand-in for Google Mobile Ads internal type zzny: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zzi;

public class zzny {
    public zzny(Object p0, zzi p1, String p2, Object p3) {}
    public zzny(zzi p0, String p1, Object p2) {}
    public zzny() {}
}
