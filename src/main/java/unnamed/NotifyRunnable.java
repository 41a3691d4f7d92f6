/*
 * While holding the lock object that zzakk.a(owner) returns, stores the value zzakk.c(context)
 * gives into the owner and wakes every thread waiting on that lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzakk;

public final class NotifyRunnable implements Runnable {
    private final zzakk owner;
    private final Context context;

    public NotifyRunnable(zzakk owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (zzakk.a(owner)) {
            zzakk.a(owner, zzakk.c(context));
            // notifyAll must be called while this monitor is held, or it throws
            // IllegalMonitorStateException.
            zzakk.a(owner).notifyAll();
        }
    }
}
