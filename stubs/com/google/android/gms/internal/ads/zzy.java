// Stand-in for Google Mobile Ads internal type zzy: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzy {
    void a(zzae p0);
}
