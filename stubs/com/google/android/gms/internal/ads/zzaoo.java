// Stand-in for Google Mobile Ads internal type zzaoo: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzaoo {
    void a(Object p0);
}
