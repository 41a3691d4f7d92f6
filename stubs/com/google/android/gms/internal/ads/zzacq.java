// Stand-in for Google Mobile Ads internal type zzacq: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzacq {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public static zzacq_a a(zzacq p0) { return null; }
}
