// Stand-in for Google Mobile Ads internal type zzus: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzus {
    public Object n() { return null; }
}
