/*
 * Runs under the owner's lock to choose a loader for the request, start it, or record a failure.
 * DeviceCheck picks the branch. When it returns true, a zzaec loader is built and c() is called on
 * it. Otherwise a zzaed loader is built only if zzamu.c(context) is true. The chosen loader, or
 * null, is written to owner.c. A null result reports code 0 and removes the runnable from
 * zzadk.c(owner) from zzakk.a.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzadk;
import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzaec;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzkb;

public final class AdLoaderRunnable implements Runnable {
    private final zzadk owner;
    private final zzaol request;

    @Override
    public final void run() {
        // TimeoutRunnable2 synchronizes on the same zzadk.a(owner) object and reads owner.c, so it
        // sees that field either before this block or after the assignment below, never midway.
        synchronized (zzadk.a(owner)) {
            zzang params = zzadk.b(owner).j;
            Context context = owner.b;
            zzadz loader;

            if (new DeviceCheck(context).isAdAllowed(params)) {
                zzakb.b(StringDecoder.decode(""));
                loader = new zzaec(context, request, owner);
                loader.c();
            } else {
                zzakb.b(StringDecoder.decode(""));
                zzkb.a();
                // When zzamu.c(context) is false, loader stays null, which triggers the failure
                // path below; the zzaec branch always yields a non-null loader.
                if (!zzamu.c(context)) {
                    zzakb.e(StringDecoder.decode(""));
                    loader = null;
                } else {
                    loader = new zzaed(context, params, request, owner);
                }
            }

            owner.c = loader;

            // Because the lock is held, owner.c equals loader here. On null, code 0 is reported
            // and the runnable from zzadk.c(owner) is removed from zzakk.a's queue.
            if (owner.c == null) {
                zzadk.a(owner, 0, StringDecoder.decode(""));
                zzakk.a.removeCallbacks(zzadk.c(owner));
            }
        }
    }

    public AdLoaderRunnable(zzadk owner, zzaol request) {
        this.owner = owner;
        this.request = request;
    }
}
