// Stand-in for Google Mobile Ads internal type zzank: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzank {
    Object a(Object p0);
}
