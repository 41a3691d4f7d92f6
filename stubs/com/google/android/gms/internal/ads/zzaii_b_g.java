// Stand-in for the object Google Mobile Ads' zzaii_b hands out as g: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaii_b_g {
    public Object a;
    public Object b;
    public Object c;
}
