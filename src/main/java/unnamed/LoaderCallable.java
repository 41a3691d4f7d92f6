/*
 * Callable that returns null when a flag on the context is set, and otherwise asks the loader for
 * a zzxe.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzxb;
import com.google.android.gms.internal.ads.zzxe;
import com.google.android.gms.internal.ads.zzxh;

import java.util.concurrent.Callable;

public final class LoaderCallable implements Callable {
    private final zzxh context;
    private final zzxb loader;

    public LoaderCallable(zzxh context, zzxb loader) {
        this.context = context;
        this.loader = loader;
    }

    private final zzxe loadAdResponse() throws Exception {
        // Only the flag check runs under the lock from zzxh.a; loader.a is called after the lock
        // is released.
        synchronized (zzxh.a(this.context)) {
            if (zzxh.b(this.context)) {
                return null;
            }
        }
        // The arguments come from zzxh.c and zzxh.d, read outside the lock.
        zzxe response = this.loader.a(zzxh.c(this.context), zzxh.d(this.context));
        return response;
    }

    @Override
    public final Object call() throws Exception {
        return loadAdResponse();
    }
}
