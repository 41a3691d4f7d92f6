// Stand-in for Google Mobile Ads internal type zzajw: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajw {
    public static String a(Object p0, String p1, Object p2) { return null; }
}
