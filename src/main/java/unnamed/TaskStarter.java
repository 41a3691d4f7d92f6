/*
 * Calls zzagr.a on the stored task, on whichever thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagr;

public final class TaskStarter implements Runnable {
    private final zzagr task;

    public TaskStarter(zzagr task) {
        this.task = task;
    }

    public final void run() {
        zzagr.a(this.task);
    }
}
