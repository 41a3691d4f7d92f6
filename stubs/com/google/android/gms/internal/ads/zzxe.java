// Stand-in for Google Mobile Ads internal type zzxe: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzxe {
    public zzxe_c c;
}
