/*
 * Looks up the key in the result of zzabv.a(owner).zzdv() and passes the entry, cast to zzrf, to
 * callback.b. An entry of another type fails the cast with ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzrf;

public final class MapLookupTask implements Runnable {
    private final zzabv owner;
    private final zzaoj callback;
    private final String key;

    public MapLookupTask(zzabv owner, zzaoj callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        callback.b((zzrf) zzabv.a(owner).zzdv().get(key));
    }
}
