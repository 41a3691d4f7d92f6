// Stand-in for the object Google Mobile Ads' zzadk hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzadk_a {
    public zzadk_a_f f;
    public Object v;
}
