// Stand-in for Google Mobile Ads internal type zzabl: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.zzi;

public class zzabl {
    public static Object a(Context p0, zzi p1, zzaji p2, Object p3, zzaqw p4, Object p5, zzi p6, zznx p7) { return null; }
}
