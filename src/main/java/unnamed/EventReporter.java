package unnamed;

import android.os.Bundle;

public final class EventReporter {
    private static EventBus reporter = EventBus.getInstance(StringDecoder.decode(""));

    public static void reportEvent(Bundle data) {
        EventBus eventBus = reporter;
        if (eventBus != null) {
            eventBus.post(67244405, data);
        }
    }

    public static void logEvent(String name, String from, String value) {
        Bundle data = new Bundle();
        data.putString(StringDecoder.decryptString(""), name);
        data.putString(StringDecoder.decryptString(""), from);
        data.putString(StringDecoder.decryptString(""), value);
        reportEvent(data);
    }

    public static void logEvent(String name, String category, String from, int code, String fileName, String result) {
        Bundle data = new Bundle();
        data.putString(StringDecoder.decryptString(""), name);
        data.putString(StringDecoder.decryptString(""), category);
        data.putString(StringDecoder.decryptString(""), from);
        data.putInt(StringDecoder.decryptString(""), code);
        data.putString(StringDecoder.decryptString(""), fileName);
        data.putString(StringDecoder.decryptString(""), result);
        reportEvent(data);
    }

    public static void logIntentEvent(String name, String from, String action) {
        logEvent(name, from, action);
    }
}
