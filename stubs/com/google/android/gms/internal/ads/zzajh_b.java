// Stand-in for the object Google Mobile Ads' zzajh hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzajh_b {
    public Object getView() { return null; }
}
