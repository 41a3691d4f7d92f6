// Stand-in for Google Mobile Ads internal type zzfp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzfp {
    public zzfp(Object p0, Object p1, Object p2) {}
    public zzfp(Object p0, Object p1) {}
    public zzfp() {}
    public static void a(Object p0) {  }
}
