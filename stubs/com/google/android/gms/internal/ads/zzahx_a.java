// Stand-in for the object Google Mobile Ads' zzahx hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzahx_a {
    public zzahx_a_c c;
}
