// Stand-in for Google Mobile Ads internal type zzv: only the members the project uses.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzv<T> {
    default void zza(Object p0, Map p1) {  }
}
