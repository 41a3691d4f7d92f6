package unnamed;

import android.os.Bundle;

/** Sends the extras the listeners added, as a batch of their own; the next such upload may start after it. */
final class AnalyticsSender$2 implements Runnable {
    private final AnalyticsSender sender;
    private final Bundle extras;
    private final ModuleDelegate delegate;
    private final AnalyticsSender.Listener listener;

    AnalyticsSender$2(AnalyticsSender sender, Bundle extras, ModuleDelegate delegate, AnalyticsSender.Listener listener) {
        this.sender = sender;
        this.extras = extras;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onResult(sender.send(new EventBatch(null, extras, delegate.getName(), 0), delegate));
        } finally {
            sender.inProgress.set(false);
        }
    }
}
