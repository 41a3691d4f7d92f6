// Stand-in for Google Play services' zzi: only the members the project uses.
package com.google.android.gms.iid;

public class zzi {
    public static zzi_a a(zzi p0) { return null; }
}
