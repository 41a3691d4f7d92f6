/*
 * A batching policy that takes every stored recent event at once and always allows retries.
 */
package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** Real-time events while online with batching on: whatever is stored goes in one batch. */
public final class OnlineBatchEventPolicy implements EventPolicy {
    @Override
    public List<AppEvent> getEvents(EventDatabase database) {
        return database.getRecentEvents();
    }

    @Override
    public int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database) {
        // Span and mode are not consulted. The answer is 1 when events were fetched, 2 when none
        // were but the database still holds a record, and 0 otherwise.
        if (!events.isEmpty()) {
            return 1;
        }
        return database.getFirstRecord() != null ? 2 : 0;
    }

    @Override
    public long getRetryDelay(int pending) {
        // For example, 11 pending gives 500 and 10 pending gives 2000.
        return pending > 10 ? 500L : 2000L;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }
}
