// Stand-in for Google Mobile Ads internal type zzavc: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzavc {
    public static zzavc_a a;
}
