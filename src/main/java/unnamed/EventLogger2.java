package unnamed;

import android.util.Log;

/** The ad framework's short log lines, each under its event's category; written when {@link AnalyticsLogger#enabled} is on. */
public final class EventLogger2 {
    private final String category;

    public EventLogger2(String category) {
        this.category = category;
    }

    public void log(String message) {
        if (AnalyticsLogger.enabled) {
            Log.d(category, message);
        }
    }
}
