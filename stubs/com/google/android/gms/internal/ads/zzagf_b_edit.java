// Stand-in for the object Google Mobile Ads' zzagf_b hands out as edit: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagf_b_edit {
    public zzagf_b_edit_putLong putLong(String p0, long p1) { return null; }
}
