// Stand-in for Google Mobile Ads internal type zzauo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzauo {
    public static zzauo_a a(Object p0) { return null; }
    public static void a(Object p0, zzaug p1, Object p2) {  }
}
