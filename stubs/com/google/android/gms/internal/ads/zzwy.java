// Stand-in for Google Mobile Ads internal type zzwy: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzwy {
    public zzwy_a a;
}
