// Stand-in for Google Mobile Ads internal type zzx: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzx<T> {
    public Object a;
    public zzx_b b;
    public zzae c;
    public boolean d;
}
