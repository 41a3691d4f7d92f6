// Stand-in for Google Mobile Ads internal type zzmo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzmo {
    public static zzmo_a a(zzmo p0) { return null; }
}
