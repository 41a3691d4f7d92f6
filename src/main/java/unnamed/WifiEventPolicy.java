package unnamed;

import java.util.List;

import org.alex.analytics.data.AppEvent;

/** Real-time events on Wi-Fi when the fallback is on: in batches of the configured size, or when the oldest waited. */
public final class WifiEventPolicy implements EventPolicy {
    @Override
    public List<AppEvent> getEvents(EventDatabase database) {
        return database.getRecentEvents();
    }

    @Override
    public int validateBatch(List<AppEvent> events, long span, int mode, EventDatabase database) {
        if (events.size() >= ConfigLimits.maxEvents.getValue() || span > ConfigLimits.maxSpanAlt.getValue() || span < 0L) {
            return 1;
        }
        return database.getFirstRecord() != null ? 2 : 0;
    }

    @Override
    public long getRetryDelay(int pending) {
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
