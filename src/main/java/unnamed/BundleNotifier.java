/*
 * Runs as a BaseTask that hands one Bundle to each zzakh in the iterable zzakd.q returns for the
 * owner.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzakd;
import com.google.android.gms.internal.ads.zzakh;

import java.util.Iterator;

public final class BundleNotifier extends BaseTask {
    private final zzakd owner;
    private final Bundle bundle;

    public BundleNotifier(zzakd owner, Bundle bundle) {
        super((byte) 0);
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void a() {
        // Listeners are called in iteration order, and an empty iterable does nothing. An
        // exception thrown by one listener stops the remaining ones.
        Iterator<zzakh> it = zzakd.q(owner).iterator();

        while (it.hasNext()) {
            zzakh listener = it.next();
            listener.a(bundle);
        }
    }
}
