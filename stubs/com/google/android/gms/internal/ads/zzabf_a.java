// Stand-in for the object Google Mobile Ads' zzabf hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabf_a {
    public boolean get() { return false; }
}
