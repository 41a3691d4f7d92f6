// Stand-in for Google Mobile Ads internal type zzii: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzii {
    public Object a;
    public zzii_c c;
    public zzii_d d;
}
