// Stand-in for the object Google Mobile Ads' zzii hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzii_d {
    public Object a;
}
