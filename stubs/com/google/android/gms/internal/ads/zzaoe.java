// Stand-in for Google Mobile Ads internal type zzaoe: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaoe {
    public static zzaoe_a a;
    public static Object b;
}
