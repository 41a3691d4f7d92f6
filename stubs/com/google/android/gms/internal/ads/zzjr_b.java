// Stand-in for the object Google Mobile Ads' zzjr hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzjr_b {
    public zzks a(Context p0, zzjn p1, String p2, Object p3, int p4) { return null; }
}
