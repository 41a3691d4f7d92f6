// Stand-in for Google Mobile Ads internal type zzaji: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaji {
    public zzaef a;
    public zzaji_b b;
}
