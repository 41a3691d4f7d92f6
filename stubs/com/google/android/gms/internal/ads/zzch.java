// Stand-in for Google Mobile Ads internal type zzch: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzch {
    public static zzch a(Object p0, Object p1, boolean p2) { return null; }
}
