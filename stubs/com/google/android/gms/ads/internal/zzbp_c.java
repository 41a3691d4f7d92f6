// Stand-in for the object Google Mobile Ads' zzbp hands out as c: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzbp_c {
    public Object a;
}
