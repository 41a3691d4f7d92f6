// Stand-in for the object Google Mobile Ads' zzace hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzace_c {
    public zzace_c_a a;
    public Object i;
}
