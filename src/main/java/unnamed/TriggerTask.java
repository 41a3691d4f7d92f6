/*
 * Calls j_() on the target zzabh when run, with no arguments, checks or locking.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabh;

public final class TriggerTask implements Runnable {
    private final zzabh target;

    public TriggerTask(zzabh target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.j_();
    }
}
