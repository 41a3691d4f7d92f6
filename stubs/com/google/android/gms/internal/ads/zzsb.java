// Stand-in for Google Mobile Ads internal type zzsb: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzsb {
    public static zzsb_a a(zzsb p0) { return null; }
}
