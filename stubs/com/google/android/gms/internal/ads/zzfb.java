// Stand-in for Google Mobile Ads internal type zzfb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzfb {
    public static zzfb_a a(zzfb p0) { return null; }
}
