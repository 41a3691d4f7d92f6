// Stand-in for the object Google Mobile Ads' zzbc hands out as j: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbc_j {
    public Object get() { return null; }
}
