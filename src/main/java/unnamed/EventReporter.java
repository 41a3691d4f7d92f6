/*
 * Packs named event fields into a Bundle and posts it, under a fixed message code, on an EventBus
 * fetched once at class load. The six-argument logEvent adds category, code, file and result
 * fields. logIntentEvent forwards the action as the value field.
 */
package unnamed;

import android.os.Bundle;

public final class EventReporter {
    private static EventBus reporter = EventBus.getInstance(StringDecoder.decode(""));

    public static void reportEvent(Bundle data) {
        EventBus eventBus = reporter;
        // If the bus lookup returned null, events are dropped with no error.
        if (eventBus != null) {
            eventBus.post(67244405, data);
        }
    }

    public static void logEvent(String name, String from, String value) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putString("from", from);
        data.putString("value", value);
        reportEvent(data);
    }

    public static void logEvent(String name, String category, String from, int code, String fileName, String result) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putString("category", category);
        data.putString("from", from);
        data.putInt("code", code);
        data.putString("file", fileName);
        data.putString("result", result);
        reportEvent(data);
    }

    public static void logIntentEvent(String name, String from, String action) {
        logEvent(name, from, action);
    }
}
