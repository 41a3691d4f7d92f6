// Stand-in for Google Mobile Ads internal type zzaom: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzaom {
    void a();
}
