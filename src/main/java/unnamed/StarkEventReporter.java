package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Where the ad framework's events go: the callback the app sets, which hands them to its analytics. */
public final class StarkEventReporter {

    public interface Callback {
        void logEvent(Context context, int eventId, Bundle params);

        void logEventThenFlush(Context context, int eventId, Bundle params);

        void LogEventSimplifyLogger(EventLog eventLog, String message);
    }

    private static volatile Callback callback;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void logEvent(Context context, int eventId, Bundle params) {
        Callback cb = callback;
        if (cb != null) {
            cb.logEvent(context, eventId, params);
        }
    }
}
