// Stand-in for Google Mobile Ads internal type zzp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzp {
    public byte[] b;
}
