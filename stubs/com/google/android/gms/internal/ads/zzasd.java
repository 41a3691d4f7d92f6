// Stand-in for Google Mobile Ads internal type zzasd: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzasd {
    void a(boolean p0);
}
