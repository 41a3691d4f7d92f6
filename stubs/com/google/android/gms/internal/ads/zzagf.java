// Stand-in for Google Mobile Ads internal type zzagf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzagf {
    public Object a;
    public zzagf_b b;
}
