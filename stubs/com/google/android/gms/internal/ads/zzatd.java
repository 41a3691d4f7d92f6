// Stand-in for Google Mobile Ads internal type zzatd: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzatd<T, U> {
    void a(String p0);
}
