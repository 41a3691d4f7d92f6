// Stand-in for Google Mobile Ads internal type zzakk: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzakk {
    public static zzakk_a a;
    public static zzakk_a a(Object p0) { return null; }
    public static void a(Object p0, Object p1) {  }
    public static String a(String p0) { return null; }
    public static void a(Context p0, String p1, String p2) {  }
    public static Object c(Context p0) { return null; }
}
