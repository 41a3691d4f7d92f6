// Stand-in for Google Mobile Ads internal type zzbi: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzbi {
    public static byte[] a(String p0, boolean p1) { return null; }
}
