/*
 * Packs player events into bundles under the name, from and duration keys and passes them to
 * EventReporter; errors go to EventReporter's own logEvent unchanged.
 */
package unnamed;

import android.os.Bundle;

/** The players' events: playback time, errors and plain events, reported through EventReporter. */
public final class EventRegistry {
    /**
     * Playback time is a duration event whose source id goes under the from key.
     */
    public static void logPlayback(String name, String sourceId, long durationMillis) {
        logDuration(name, sourceId, durationMillis);
    }

    public static void logDuration(String name, String from, long durationMillis) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putString("from", from);
        data.putLong("duration", durationMillis);
        EventReporter.reportEvent(data);
    }

    public static void logError(String name, String category, String from, int code, String fileName, String result) {
        EventReporter.logEvent(name, category, from, code, fileName, result);
    }

    /**
     * Carries only the name key.
     */
    public static void logEvent(String name) {
        Bundle data = new Bundle();
        data.putString("name", name);
        EventReporter.reportEvent(data);
    }
}
