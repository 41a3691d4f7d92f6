// Stand-in for Google Mobile Ads internal type zzac: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzac {
    public zzac_a a;
}
