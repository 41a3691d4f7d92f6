// Stand-in for Google Mobile Ads internal type zzahx: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzahx {
    public zzahx_a a;
}
