// Stand-in for the object Google Mobile Ads' zzace_c hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzace_c_a {
    public zzang k;
}
