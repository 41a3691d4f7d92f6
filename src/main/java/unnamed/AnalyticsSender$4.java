package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** Sends events that go at once, without storing them first. */
final class AnalyticsSender$4 implements Runnable {
    private final AnalyticsSender sender;
    private final List<AppEvent> events;
    private final ModuleDelegate delegate;
    private final AnalyticsSender.Listener listener;

    AnalyticsSender$4(AnalyticsSender sender, List<AppEvent> events, ModuleDelegate delegate, AnalyticsSender.Listener listener) {
        this.sender = sender;
        this.events = events;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(sender.send(new EventBatch(events, null, delegate.getName(), 0), delegate));
    }
}
