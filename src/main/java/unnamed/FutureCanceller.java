/*
 * When run, cancels the future with interruption unless it has already finished. Running it after
 * completion does nothing.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCanceller implements Runnable {
    private final Future future;

    public FutureCanceller(Future future) {
        this.future = future;
    }

    public final void run() {
        if (!this.future.isDone()) {
            this.future.cancel(true);
        }
    }
}
