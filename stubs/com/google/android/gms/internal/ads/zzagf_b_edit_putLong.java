// Stand-in for the object Google Mobile Ads' zzagf_b_edit hands out as putLong: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagf_b_edit_putLong {
    public void apply() {  }
}
