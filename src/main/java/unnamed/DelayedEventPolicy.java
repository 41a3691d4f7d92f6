package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** Events logged for a later batch: stored after a few seconds and sent with the next batch. */
public final class DelayedEventPolicy implements EventPolicy {
    @Override
    public List<AppEvent> getEvents(EventDatabase database) {
        return database.getPendingEvents();
    }

    @Override
    public int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database) {
        if (events.size() > ConfigLimits.maxEvents.getValue() || span > ConfigLimits.maxSpan.getValue() || span < 0L) {
            return events.isEmpty() ? 0 : 1;
        }
        return 0;
    }

    @Override
    public long getRetryDelay(int pending) {
        return 5000L;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }
}
