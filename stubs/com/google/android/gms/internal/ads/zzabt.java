// Stand-in for Google Mobile Ads internal type zzabt: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabt {
    public static zzabt_a a(zzabt p0) { return null; }
}
