// Stand-in for Google Mobile Ads internal type zzalo: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzalo {
    void a(Object p0);
}
