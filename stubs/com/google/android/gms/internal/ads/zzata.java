// Stand-in for Google Mobile Ads internal type zzata: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzata {
    void a(zzasu p0);
}
