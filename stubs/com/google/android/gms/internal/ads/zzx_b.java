// Stand-in for the object Google Mobile Ads' zzx hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzx_b {
    public boolean a() { return false; }
}
