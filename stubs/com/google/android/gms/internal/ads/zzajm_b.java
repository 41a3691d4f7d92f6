// Stand-in for the object Google Mobile Ads' zzajm hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajm_b {
    public Object a;
}
