// Stand-in for Google Mobile Ads internal type zzl: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzl {
    public Object a;
    public Object b;
    public zzl(Object p0, String p1, String p2) {}
    public zzl() {}
    public zzl(String p0, String p1) {}
}
