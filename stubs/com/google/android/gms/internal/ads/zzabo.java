// Stand-in for Google Mobile Ads internal type zzabo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabo {
    public static zzabo_a a(zzabo p0) { return null; }
}
