package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** Events that go at once: stored and sent straight away, without waiting for a batch to fill. */
public final class ImmediateEventPolicy implements EventPolicy {
    @Override
    public List<AppEvent> getEvents(EventDatabase database) {
        return database.getRecentEvents();
    }

    @Override
    public int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database) {
        return events.isEmpty() ? (database.getFirstRecord() != null ? 2 : 0) : 1;
    }

    @Override
    public long getRetryDelay(int pending) {
        return 0L;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }
}
