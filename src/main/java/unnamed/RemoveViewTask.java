/*
 * Runnable that detaches the collector's current view from the given group, and does nothing when
 * either one is null. The view is read when the task runs, not when it is created.
 */
package unnamed;

import android.view.ViewGroup;

public final class RemoveViewTask implements Runnable {
    final ViewCollector collector;
    final ViewGroup group;

    public RemoveViewTask(ViewCollector collector, ViewGroup group) {
        this.collector = collector;
        this.group = group;
    }

     @Override
    public final void run() {
        if (this.group != null && this.collector.view != null) {
            this.group.removeView(collector.view);
        }
    }
}
