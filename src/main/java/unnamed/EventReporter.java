package unnamed;

import android.os.Bundle;

public final class EventReporter {
    private static EventBus reporter = EventBus.getInstance(StringDecoder.decode(""));

    public static void reportEvent(Bundle data) {
        EventBus eventBus = reporter;
        if (eventBus != null) {
            eventBus.send(67244405, data);
        }
    }

    public static void logEvent(String name, String from, String value) {
        Bundle data = new Bundle();
        data.putString("name_s", name);
        data.putString("from_source_s", from);
        data.putString("text_s", value);
        reportEvent(data);
    }

    public static void logEvent(String name, String category, String from, int code, String fileName, String result) {
        Bundle data = new Bundle();
        data.putString("name_s", name);
        data.putString("category_s", category);
        data.putString("from_source_s", from);
        data.putInt("code_l", code);
        data.putString("text_s", fileName);
        data.putString("result_code_s", result);
        reportEvent(data);
    }

    public static void logIntentEvent(String name, String from, String action) {
        logEvent(name, from, action);
    }
}
