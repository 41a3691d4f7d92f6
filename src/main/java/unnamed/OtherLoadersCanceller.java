/*
 * Runnable that calls a() on every zzxb in the registry's map except the one stored under the
 * excluded key.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzxb;
import com.google.android.gms.internal.ads.zzxh;

import java.util.Set;

public final class OtherLoadersCanceller implements Runnable {
    private final zzxh registry;
    private final zzanz excluded;

    public OtherLoadersCanceller(zzxh registry, zzanz excluded) {
        this.registry = registry;
        this.excluded = excluded;
    }

    @Override
    public final void run() {
        for (zzanz key : (Set<zzanz>) zzxh.e(this.registry).keySet()) {
            // Keys are compared by reference, so an equal but different key object is not skipped.
            if (key != this.excluded) {
                ((zzxb) zzxh.e(this.registry).get(key)).a();
            }
        }
    }
}
