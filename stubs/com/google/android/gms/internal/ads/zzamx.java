// Stand-in for Google Mobile Ads internal type zzamx: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzamx {
    void a(String p0);
}
