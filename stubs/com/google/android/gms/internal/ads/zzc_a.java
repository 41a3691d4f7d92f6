// Stand-in for the object Google Mobile Ads' zzc hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzc_a {
    public long length;
}
