// Stand-in for Google Mobile Ads internal type zzamh: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzamh {
    public zzamh_a a;
}
