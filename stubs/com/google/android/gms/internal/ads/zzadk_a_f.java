// Stand-in for the object Google Mobile Ads' zzadk_a hands out as f: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzadk_a_f {
    public Object packageName;
}
