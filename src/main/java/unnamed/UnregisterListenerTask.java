/*
 * Runnable that removes one Callback2 from the collector's RemoteCallbackList so later
 * collectExtras broadcasts skip it.
 */
package unnamed;

public final class UnregisterListenerTask implements Runnable {
    final EventCollector kernel;
    final Callback2 callback;

    public UnregisterListenerTask(EventCollector kernel, Callback2 callback) {
        this.kernel = kernel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null callback is skipped here, and RemoteCallbackList.unregister simply returns false
        // for one that was never registered.
        if (callback != null) {
            kernel.listeners.unregister(callback);
        }
    }
}
