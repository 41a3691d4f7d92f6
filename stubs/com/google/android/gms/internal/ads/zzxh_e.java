// Stand-in for the object Google Mobile Ads' zzxh hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzxh_e {
    public Object get(zzanz p0) { return null; }
    public Object keySet() { return null; }
}
