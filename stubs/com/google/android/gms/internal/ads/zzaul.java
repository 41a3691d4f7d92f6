// Stand-in for Google Mobile Ads internal type zzaul: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaul {
    public static zzauh a(byte[] p0) { return null; }
}
