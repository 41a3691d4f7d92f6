// Stand-in for Google Mobile Ads internal type zzwx: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzwx {
    public zzwx_c c;
    public String k;
}
