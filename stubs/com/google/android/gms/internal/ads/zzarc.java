// Stand-in for Google Mobile Ads internal type zzarc: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.zzw;

public class zzarc {
    public static zzaqw a(Context p0, Object p1, String p2, boolean p3, boolean p4, zzci p5, zzang p6, Object p7, Object p8, zzw p9, Object p10) { return null; }
}
