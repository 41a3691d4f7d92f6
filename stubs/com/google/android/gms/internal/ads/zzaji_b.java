// Stand-in for the object Google Mobile Ads' zzaji hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaji_b {
    public Object E;
    public String a;
    public Object b;
    public boolean r;
}
