// Stand-in for the object Google Mobile Ads' zzii hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzii_c {
    public Object a;
    public Object b;
}
