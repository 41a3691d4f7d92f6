// Stand-in for the object Google Mobile Ads' zzagr hands out as l: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagr_l {
    public zzaib a(String p0) { return null; }
}
