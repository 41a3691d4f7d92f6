/*
 * Produces a zzaga through zzagb. It seeds zzagb with the cached response for this context when
 * that entry qualifies, and otherwise builds it fresh. Either way the new result is stored back in
 * the owner's per-context map with a new timestamp, so each call restarts the freshness window.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaga;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzagc;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.Callable;

public final class CachedAdInfoLoader implements Callable {
    private final zzagc cacheOwner;
    private final Context context;

    public CachedAdInfoLoader(zzagc cacheOwner, Context context) {
        this.cacheOwner = cacheOwner;
        this.context = context;
    }

    public final Object call() throws Exception {
        zzaga info;
        CacheEntry cacheEntry = (CacheEntry) zzagc.a(this.cacheOwner).get(this.context);
        // Build from the cached response only while it is still fresh and reuse is enabled.
        if (cacheEntry != null
                && cacheEntry.timestamp + zzkb.f().a(zznk.bq).longValue() >= zzbv.zzer().a()
                && zzkb.f().a(zznk.bp).booleanValue()) {
            // Example: an entry stamped at 1000 with a bq value of 500 still qualifies at clock
            // 1500 but not at 1501, because the check uses >=.
            info = new zzagb(this.context, cacheEntry.response).a();
        } else {
            info = new zzagb(this.context).a();
        }
        zzagc.a(this.cacheOwner).put(this.context, new CacheEntry(info));
        return info;
    }
}
