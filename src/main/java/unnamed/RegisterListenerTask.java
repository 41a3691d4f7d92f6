/*
 * Runnable that adds one Callback2 to the collector's RemoteCallbackList, so later collectExtras
 * broadcasts include it.
 */
package unnamed;

public final class RegisterListenerTask implements Runnable {
    final EventCollector kernel;
    final Callback2 callback;

    public RegisterListenerTask(EventCollector kernel, Callback2 callback) {
        this.kernel = kernel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        kernel.listeners.register(callback);
    }
}
