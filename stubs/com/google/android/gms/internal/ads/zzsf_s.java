// Stand-in for the object Google Mobile Ads' zzsf hands out as s: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzsf_s {
    public Object a(zzsg p0) { return null; }
}
