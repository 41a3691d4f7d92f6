// Stand-in for Google Mobile Ads internal type zzgj: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzgj {
    void a(boolean p0);
}
