// Stand-in for Google Mobile Ads internal type zzano: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzano {
    public static zzanz a(Object p0) { return null; }
}
