// Stand-in for Google Mobile Ads internal type zznr: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zznr {
    public String a(String p0, String p1) { return null; }
}
