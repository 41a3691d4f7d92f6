// Stand-in for the object Google Mobile Ads' zzagf hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagf_b {
    public zzagf_b_edit edit() { return null; }
}
