/*
 * Runnable that calls zzaqx.a again on the same overlay, view and watcher, with the count lowered
 * by one.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaqx;

public final class DelayedViewCheckTask implements Runnable {

    private final zzaqx overlay;
    private final View view;
    private final zzait watcher;
    private final int delay;

    public DelayedViewCheckTask(zzaqx overlay, View view, zzait watcher, int delay) {
        this.overlay = overlay;
        this.view = view;
        this.watcher = watcher;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // A run built with delay 10 passes 9, so each repeat passes one less than the run before
        // it.
        zzaqx.a(this.overlay, this.view, this.watcher, this.delay - 1);
    }
}
