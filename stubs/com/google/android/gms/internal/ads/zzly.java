// Stand-in for Google Mobile Ads internal type zzly: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzly {
    public static zzly_a a(zzly p0) { return null; }
    public Object h() { return null; }
}
