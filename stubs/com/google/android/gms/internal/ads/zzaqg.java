// Stand-in for Google Mobile Ads internal type zzaqg: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaqg {
    public zzaqg_a a;
}
