// Stand-in for Google Mobile Ads internal type zzht: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzht {
    void a(zzii p0);
}
