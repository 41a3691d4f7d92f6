// Stand-in for Google Mobile Ads internal type zzjr: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzjr {
    public static void a(Context p0, String p1) {  }
    public static Object b(zzjr p0) { return null; }
    public static Object e(zzjr p0) { return null; }
    public static Object g(zzjr p0) { return null; }
}
