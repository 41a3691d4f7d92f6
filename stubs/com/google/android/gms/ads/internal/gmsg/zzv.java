// Stand-in for Google Mobile Ads internal type zzv: a handler for a named message with parameters.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzv<T> {
    void zza(T source, Map<String, String> params);
}
