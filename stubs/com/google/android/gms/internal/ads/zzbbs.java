// Stand-in for Google Mobile Ads internal type zzbbs: only the members the project uses.
package com.google.android.gms.internal.ads;

public interface zzbbs {
    zzbbr a(int p0);
}
