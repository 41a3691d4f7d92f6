// Stand-in for Google Mobile Ads internal type zzuw: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzuw extends zzuu {
    public zzuw_a a;
    public zzuw(Object p0, Context p1, zzang p2, zzci p3) {}
    public zzuw(Context p0, zzang p1, zzci p2) {}
    public zzuw() {}
    public static zzuw_a a(zzuw p0) { return null; }
}
