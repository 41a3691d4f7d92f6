/*
 * Builds analytics events as Bundles and hands each one to BundleListenerHub.dispatch, optionally
 * echoing it to logcat. Every public method follows the same path. It checks isEnabled against
 * SharedSettings for AppContext.context, fills a new Bundle whose first entry is a fixed pair and
 * whose other entries hold the arguments under keys from StringDecoder.decryptString, prints it
 * when the static enabled flag is set, then dispatches it. Nothing is built or dispatched while
 * the settings report disabled, and logIntEvent adds a second settings gate. No state is kept
 * between calls apart from the two static fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AnalyticsLogger {
    /**
     * Only decides whether events are also written to logcat; dispatch to BundleListenerHub
     * depends solely on the settings check, so leaving this false still delivers every event.
     */
    public static boolean enabled = false;
    /**
     * Log tag shared by every logcat line written here; it is set once when the class loads.
     */
    private static String tag = StringDecoder.decryptString("");

    public AnalyticsLogger() {
    }

    /**
     * Records three counters (loads, successes, expired) with the event, request and placement;
     * only this method, logEventWithFields and logEventError print at error level.
     */
    public static void logCountsEvent(String event,
                                      String requestId,
                                      String placementId,
                                      int loadCount,
                                      int successCount,
                                      int expiredCount) {
        // Reads the shared settings on each call, so no Bundle is allocated while reporting is
        // off.
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            // Fixed first entry, the same on every call, written before the arguments; every
            // method here starts its bundle this way.
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), requestId);
            bundle.putInt(StringDecoder.decryptString(""), loadCount);
            bundle.putInt(StringDecoder.decryptString(""), successCount);
            bundle.putInt(StringDecoder.decryptString(""), expiredCount);
            // Put order has no effect on lookups, since a Bundle is keyed rather than ordered.
            bundle.putString(StringDecoder.decryptString(""), placementId);
            if (enabled) {
                Log.e(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            // Runs whether or not the logcat line was printed, and this method keeps no reference
            // to the Bundle afterwards.
            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Four-string event; LoadTask.onStart calls it with the ad's event type, request id, session
     * id and tracking id when an ad is shown.
     */
    public static void logEventWithFields(String event,
                                          String field1,
                                          String field2,
                                          String field3) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), field1);
            bundle.putString(StringDecoder.decryptString(""), field2);
            bundle.putString(StringDecoder.decryptString(""), field3);
            if (enabled) {
                Log.e(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Built the same way as logEventWithFields; LoadTask.onComplete calls it with the same four
     * values on a click or on leaving the app.
     */
    public static void logEventError(String event,
                                     String field1,
                                     String field2,
                                     String field3) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), field1);
            bundle.putString(StringDecoder.decryptString(""), field2);
            bundle.putString(StringDecoder.decryptString(""), field3);
            if (enabled) {
                Log.e(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Debug-level four-string event; the values are stored as given, with no checks on the ids.
     */
    public static void logEventDebug(String eventType,
                                     String trackingId,
                                     String sessionId,
                                     String requestId) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), eventType);
            bundle.putString(StringDecoder.decryptString(""), trackingId);
            bundle.putString(StringDecoder.decryptString(""), sessionId);
            bundle.putString(StringDecoder.decryptString(""), requestId);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Three-string variant at debug level.
     */
    public static void logTripleEvent(String event,
                                      String field1,
                                      String field2) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), field1);
            bundle.putString(StringDecoder.decryptString(""), field2);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * LoadTask.finishSuccess calls this after a successful load with the network, request id,
     * tracking id and session id.
     */
    public static void logQuadEvent(String event,
                                    String field1,
                                    String field2,
                                    String field3) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), field1);
            bundle.putString(StringDecoder.decryptString(""), field2);
            bundle.putString(StringDecoder.decryptString(""), field3);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * LoadTask.reportFailure calls this after a failed load with the network, request id and
     * session id.
     */
    public static void logTripleDebug(String eventType,
                                      String eventData,
                                      String extraData) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), eventType);
            bundle.putString(StringDecoder.decryptString(""), eventData);
            bundle.putString(StringDecoder.decryptString(""), extraData);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Adds a result text chosen from resultCode, a long timestamp and three extra strings to the
     * event.
     */
    public static void logTimedEvent(String event,
                                     String status,
                                     long timestamp,
                                     int resultCode,
                                     String key,
                                     String table,
                                     String params) {
        if (isEnabled()) {
            // Default text, kept for every resultCode other than 2 and 3, for example 0, 1 or -1.
            String resultText = StringDecoder.decryptString("");
            // resultCode 2 picks the second text and 3 the third; case 3 is last, so it needs no
            // break to stop falling through.
            switch (resultCode) {
                case 2:
                    resultText = StringDecoder.decryptString("");
                    break;
                case 3:
                    resultText = StringDecoder.decryptString("");
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), status);
            bundle.putString(StringDecoder.decryptString(""), resultText);
            // Stored with putLong so millisecond values keep full precision.
            bundle.putLong(StringDecoder.decryptString(""), timestamp);
            bundle.putString(StringDecoder.decryptString(""), key);
            bundle.putString(StringDecoder.decryptString(""), table);
            bundle.putString(StringDecoder.decryptString(""), params);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Same result-code mapping as logTimedEvent, without the table and params entries.
     */
    public static void logTimedShortEvent(String event,
                                          String status,
                                          long timestamp,
                                          int resultCode,
                                          String key) {
        if (isEnabled()) {
            String resultText = StringDecoder.decryptString("");
            switch (resultCode) {
                case 2:
                    resultText = StringDecoder.decryptString("");
                    break;
                case 3:
                    resultText = StringDecoder.decryptString("");
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), status);
            bundle.putString(StringDecoder.decryptString(""), resultText);
            bundle.putLong(StringDecoder.decryptString(""), timestamp);
            bundle.putString(StringDecoder.decryptString(""), key);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Single-counter event at debug level.
     */
    public static void logCountEvent(String event,
                                     String status,
                                     int count) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), status);
            bundle.putInt(StringDecoder.decryptString(""), count);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Smallest event: the fixed entry, the event and the category.
     */
    public static void logPairEvent(String event,
                                    String category) {
        if (isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putString(StringDecoder.decryptString(""), category);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Dispatches only when reporting is enabled and an integer setting is above zero; a missing
     * setting reads as 0, so nothing is sent. ResetRunnable uses this to report a counter before
     * clearing it.
     */
    public static void logIntEvent(String event,
                                   int value) {
        if (isEnabled()
                && SharedSettings.getInstance(AppContext.context).getInt(StringDecoder.decryptString(""), 0) > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), event);
            bundle.putInt(StringDecoder.decryptString(""), value);
            if (enabled) {
                Log.d(tag, StringDecoder.decryptString("") + bundle.toString());
            }

            BundleListenerHub.dispatch(bundle);
        }
    }

    /**
     * Looked up on every call rather than cached, so a change in SharedSettings applies to the
     * next event; AppContext.context has to be set before any log method runs.
     */
    private static boolean isEnabled() {
        Context context = AppContext.context;
        SharedSettings sharedSettings = SharedSettings.getInstance(context);
        return sharedSettings.isEnabled();
    }
}
