// Stand-in for Google Mobile Ads internal type zzmj: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzmj {
    public static zzmj_a a(zzmj p0) { return null; }
}
