// Stand-in for Google Mobile Ads internal type zzagc: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagc {
    public static zzagc_a a(zzagc p0) { return null; }
}
