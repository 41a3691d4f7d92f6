// Stand-in for Google Mobile Ads internal type zzanl: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzanl {
    void a(Object p0);
    void a(Throwable p0);
}
