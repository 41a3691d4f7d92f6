/*
 * Records the current thread on the task through zzajx.a, then runs the task's a on that same
 * thread.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajx;

public final class TaskRunner implements Runnable {
    private final zzajx task;

    public TaskRunner(zzajx task) {
        this.task = task;
    }

    public final void run() {
        zzajx.a(this.task, Thread.currentThread());
        this.task.a();
    }
}
