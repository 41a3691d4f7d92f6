// Stand-in for Google Mobile Ads internal type zzz: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzz<T> {
    void a(T p0);
}
