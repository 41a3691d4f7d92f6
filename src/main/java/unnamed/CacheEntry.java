/*
 * Pairs a response with the clock reading from zzbv.zzer().a() taken when the entry is
 * constructed.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaga;

public final class CacheEntry {
    public final long timestamp = zzbv.zzer().a();
    public final zzaga response;

    public CacheEntry(zzaga response) {
        this.response = response;
    }
}
