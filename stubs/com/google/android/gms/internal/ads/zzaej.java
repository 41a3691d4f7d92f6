// Stand-in for Google Mobile Ads internal type zzaej: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaej {
    public zzaej(Object p0, int p1) {}
    public zzaej(int p0) {}
    public zzaej() {}
}
