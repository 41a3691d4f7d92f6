// Stand-in for Google Mobile Ads internal type zzjj: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzjj {
    public zzjj(Object p0, Object p1, Object p2, Bundle p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18) {}
    public zzjj(Object p0, Object p1, Bundle p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17) {}
    public zzjj() {}
}
