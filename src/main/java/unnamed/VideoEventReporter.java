/*
 * Turns player, playback and UI events into Bundle payloads and hands each to EventBus, all but
 * the heartbeat through EventBus.get(TRACKER_ID). Each report method builds a fresh Bundle whose
 * keys and fixed values come from StringDecoder.decryptString. It fills the Bundle from its
 * arguments and sometimes a VideoAlexBean, then calls logEvent with a numeric code, some after
 * calling deferred() twice. Duration and progress reporters drop values outside a fixed
 * millisecond range first. Most reporters then pass the same Bundle to sendBundle for a debug-only
 * JSON dump. No mutable state is held, so calls need no order.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belsarex.bean.VideoAlexBean;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import org.json.JSONObject;

public final class VideoEventReporter {
    /**
     * Every constant below is set once, during class initialization, from a
     * StringDecoder.decryptString call, so an exception there surfaces on the first use of the
     * class.
     */
    public static final String SESSION_TAG = StringDecoder.decryptString("");

    public static final String TRACKER_ID = StringDecoder.decryptString("");

    /**
     * VALUE_TRUE and VALUE_FALSE are how every success or primary flag in these payloads is
     * written, so flags travel as strings rather than booleans.
     */
    public static final String VALUE_TRUE = StringDecoder.decryptString("");

    public static final String VALUE_FALSE = StringDecoder.decryptString("");

    private static final String KEY_TAG = StringDecoder.decryptString("");

    private static final String EXTRA_VALUE = StringDecoder.decryptString("");

    private static final String CACHE_STATE = StringDecoder.decryptString("");

    private static final String PLAY_MODE = StringDecoder.decryptString("");

    private static final String ACTION_FULLSCREEN_COLLAPSED = StringDecoder.decryptString("");

    private static final String ACTION_FULLSCREEN_EXPANDED = StringDecoder.decryptString("");

    private static final String ACTION_SEEK_HIDDEN = StringDecoder.decryptString("");

    private static final String ACTION_SEEK_SHOWN = StringDecoder.decryptString("");

    private static final String ACTION_REPLAY = StringDecoder.decryptString("");

    private static final String ACTION_AUDIO_SHOWN = StringDecoder.decryptString("");

    private static final String ACTION_AUDIO_HIDDEN = StringDecoder.decryptString("");

    private static final String ACTION_QUALITY_SHOWN = StringDecoder.decryptString("");

    private static final String ACTION_QUALITY_HIDDEN = StringDecoder.decryptString("");

    private static final String ACTION_RESUME = StringDecoder.decryptString("");

    private static final String ACTION_PAUSE = StringDecoder.decryptString("");

    private static final String ACTION_STARTUP = StringDecoder.decryptString("");

    private static final String ACTION_CONTENT_CLICK = StringDecoder.decryptString("");

    private static final String ACTION_PLAY = StringDecoder.decryptString("");

    private static final String ACTION_SHARE = StringDecoder.decryptString("");

    private static final String ACTION_INTENT = StringDecoder.decryptString("");

    private static final String ACTION_FOREGROUND = StringDecoder.decryptString("");

    private static final String ACTION_BACKGROUND = StringDecoder.decryptString("");

    private static final String ACTION_INTENT_SOURCE = StringDecoder.decryptString("");

    public static final String SOURCE_TAG = StringDecoder.decryptString("");

    private static final String RESERVED_SOURCE_TAG = StringDecoder.decryptString("");

    private static final String RESERVED_EXTRA_TAG = StringDecoder.decryptString("");

    public static final String EVENT_TAG_PRIMARY = StringDecoder.decryptString("");

    public static final String EVENT_TAG_SECONDARY = StringDecoder.decryptString("");

    public static final String EVENT_TAG_TERTIARY = StringDecoder.decryptString("");

    private static final String RESERVED_EVENT_TAG = StringDecoder.decryptString("");

    private static final String RESERVED_LABEL_TAG = StringDecoder.decryptString("");

    /**
     * Sent only with reportError payloads.
     */
    private static final String APP_VERSION = StringDecoder.decryptString("");

    /**
     * Puts the two session ids, the error text and APP_VERSION into a Bundle. No argument is
     * checked, so a null id or text is stored as a null value.
     */
    public static void reportError(String videoSessionId, String sessionId, String errorDetail) {
        final Bundle payload = new Bundle();
        payload.putString(StringDecoder.decryptString(""), videoSessionId);
        payload.putString(StringDecoder.decryptString(""), sessionId);
        payload.putString(StringDecoder.decryptString(""),
                errorDetail);
        payload.putString(StringDecoder.decryptString(""), APP_VERSION);
        // Logged directly under 67240565; no other reporter uses this code.
        EventBus.get(TRACKER_ID).logEvent(67240565, payload);
        sendBundle(payload);
    }

    /**
     * meta must be non-null because its getters are called without a check.
     */
    public static void reportPlayDuration(VideoAlexBean meta,
                                          long durationMs,
                                          String sessionId,
                                          String videoSessionId,
                                          int slotIndex) {
        // The test is strict: 10800000 ms, which is three hours, is still sent, while 10800001
        // returns before any Bundle is made.
        if (durationMs > 10800000L) {
            return;
        }
        // Negative durations are dropped as well; 0 passes and is reported.
        if (durationMs < 0L) {
            return;
        }

        final Bundle payload = new Bundle();
        payload.putLong(StringDecoder.decryptString(""), durationMs);
        // The bean's own video length is stored with putLong next to the watched time.
        payload.putLong(StringDecoder.decryptString(""), meta.getVideo_duration());
        payload.putString(StringDecoder.decryptString(""), videoSessionId);
        payload.putString(StringDecoder.decryptString(""), sessionId);
        // slotIndex is an int widened by putLong, so it arrives as a long.
        payload.putLong(StringDecoder.decryptString(""), slotIndex);
        payload.putString(StringDecoder.decryptString(""), meta.getSession_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_channel_id());
        payload.putString(StringDecoder.decryptString(""), meta.getCategory_id());
        payload.putString(StringDecoder.decryptString(""),
                meta.getSub_class_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_source());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_partner());
        payload.putString(StringDecoder.decryptString(""),
                meta.getPartner_id());
        // Concatenation turns the position into text, so a position of 3 is sent as "3".
        payload.putString(StringDecoder.decryptString(""), "" + meta.getPosition());
        payload.putString(StringDecoder.decryptString(""), EXTRA_VALUE);

        // Goes through deferred() twice before logEvent with 67287669. The progress, start, end
        // and play-action reports use the same code.
        EventBus.get(TRACKER_ID).deferred().deferred().logEvent(67287669, payload);
        sendBundle(payload);
    }

    /**
     * Only currentMs is range-checked, so any totalDurationMs, negative included, is passed on.
     */
    public static void reportPlayProgress(String sessionId, String videoSessionId, long currentMs,
                                          int totalDurationMs) {
        // Same three-hour window as reportPlayDuration: 10800000 is sent, while 10800001 or -1
        // sends nothing.
        if (currentMs > 10800000L) {
            return;
        }
        if (currentMs < 0L) {
            return;
        }

        final Bundle payload = new Bundle();
        // The int total is widened to long by putLong.
        payload.putLong(StringDecoder.decryptString(""), totalDurationMs);
        payload.putLong(StringDecoder.decryptString(""), currentMs);
        payload.putString(StringDecoder.decryptString(""), videoSessionId);
        payload.putString(StringDecoder.decryptString(""), sessionId);
        payload.putString(StringDecoder.decryptString(""), PLAY_MODE);

        // Logged directly, without the deferred() chain that reportPlayDuration uses, under the
        // same code.
        EventBus.get(TRACKER_ID).logEvent(67287669, payload);
        sendBundle(payload);
    }

    /**
     * Sends meta's content fields, its strategy and flag, and a label chosen by autoPlay. meta
     * must be non-null since it is read without a check.
     */
    public static void reportPlayStart(long durationMs, VideoAlexBean meta, String sessionId,
                                       boolean autoPlay) {
        // This window is tighter than the progress one: 1800000 ms is thirty minutes, so 1800000
        // passes, and 1800001 or any negative value returns early.
        if (durationMs > 1800000L) {
            return;
        }
        if (durationMs < 0L) {
            return;
        }

        final Bundle payload = new Bundle();
        payload.putLong(StringDecoder.decryptString(""), durationMs);
        payload.putString(StringDecoder.decryptString(""), sessionId);
        payload.putString(StringDecoder.decryptString(""), meta.getSession_id());
        payload.putString(StringDecoder.decryptString(""), meta.getStrategy());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_channel_id());
        payload.putString(StringDecoder.decryptString(""), meta.getCategory_id());
        payload.putString(StringDecoder.decryptString(""),
                meta.getSub_class_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_source());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_partner());
        payload.putString(StringDecoder.decryptString(""),
                meta.getPartner_id());
        payload.putString(StringDecoder.decryptString(""), "" + meta.getPosition());
        payload.putString(StringDecoder.decryptString(""), meta.getFlag());

        String actionLabel;
        // autoPlay only picks which of two labels is written. The rest of the payload is the same
        // in both cases.
        if (autoPlay) {
            actionLabel = StringDecoder.decryptString("");
        } else {
            actionLabel = StringDecoder.decryptString("");
        }
        payload.putString(StringDecoder.decryptString(""), actionLabel);
        // KEY_TAG is added as a fixed value to every start payload.
        payload.putString(StringDecoder.decryptString(""), KEY_TAG);

        // Uses the deferred() chain, like reportPlayDuration and the non-primary case of
        // reportPlayAction.
        EventBus.get(TRACKER_ID).deferred().deferred().logEvent(67287669, payload);
        sendBundle(payload);
    }

    /**
     * Sends the two session ids, a label chosen by completed, and CACHE_STATE. No bean is needed.
     */
    public static void reportPlayEnd(long durationMs, String sessionId, String videoSessionId,
                                     boolean completed) {
        // Same thirty-minute window as reportPlayStart: values above 1800000 or below 0 send
        // nothing.
        if (durationMs > 1800000L) {
            return;
        }

        if (durationMs < 0L) {
            return;
        }

        final Bundle payload = new Bundle();
        payload.putLong(StringDecoder.decryptString(""), durationMs);
        payload.putString(StringDecoder.decryptString(""), videoSessionId);
        payload.putString(StringDecoder.decryptString(""), sessionId);

        String actionLabel;
        // completed picks one of two labels.
        if (completed) {
            actionLabel = StringDecoder.decryptString("");
        } else {
            actionLabel = StringDecoder.decryptString("");
        }
        payload.putString(StringDecoder.decryptString(""), actionLabel);
        payload.putString(StringDecoder.decryptString(""), CACHE_STATE);

        // Logged directly with 67287669, without deferred().
        EventBus.get(TRACKER_ID).logEvent(67287669, payload);
        sendBundle(payload);
    }

    /**
     * Unlike the other reporters that take meta, this one accepts a null bean.
     */
    public static void reportPlayAction(boolean primary, String errorMessage, int errorCode,
                                        VideoAlexBean meta, String sessionId) {

        final Bundle payload = new Bundle();

        // Content fields are added only when meta is non-null and its content id is non-empty.
        // With a null bean, or a null or "" id, the payload carries just the fields below.
        if (meta != null && !TextUtils.isEmpty(meta.getContent_id())) {
            payload.putString(StringDecoder.decryptString(""), meta.getSession_id());
            payload.putString(StringDecoder.decryptString(""), meta.getStrategy());
            payload.putString(StringDecoder.decryptString(""), meta.getContent_id());
            payload.putString(StringDecoder.decryptString(""),meta.getContent_channel_id());
            payload.putString(StringDecoder.decryptString(""), meta.getCategory_id());
            payload.putString(StringDecoder.decryptString(""),meta.getSub_class_id());
            payload.putString(StringDecoder.decryptString(""), meta.getContent_source());
            payload.putString(StringDecoder.decryptString(""), meta.getContent_partner());
            payload.putString(StringDecoder.decryptString(""),meta.getPartner_id());
            payload.putString(StringDecoder.decryptString(""), "" + meta.getPosition());
        }

        // Both key and value here come from StringDecoder.decryptString calls, so this entry is
        // fixed for every call.
        payload.putString(StringDecoder.decryptString(""),StringDecoder.decryptString(""));
        payload.putString(StringDecoder.decryptString(""), sessionId);
        payload.putString(StringDecoder.decryptString(""), errorMessage);
        // errorCode is sent as text, so -1 becomes "-1".
        payload.putString(StringDecoder.decryptString(""), String.valueOf(errorCode));
        payload.putString(StringDecoder.decryptString(""), ACTION_PLAY);

        // primary decides both the flag value and the route. True logs directly; false goes
        // through deferred() twice.
        if (primary) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
            EventBus.get(TRACKER_ID).logEvent(67287669, payload);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
            EventBus.get(TRACKER_ID).deferred().deferred().logEvent(67287669, payload);
        }
        // The debug dump runs after either branch, so it shows the flag chosen above.
        sendBundle(payload);
    }

    /**
     * Sends four meta fields and ACTION_CONTENT_CLICK. meta must be non-null.
     */
    public static void reportContentClick(VideoAlexBean meta) {
        final Bundle payload = new Bundle();
        payload.putString(StringDecoder.decryptString(""), meta.getContent_id());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_source());
        payload.putString(StringDecoder.decryptString(""), meta.getContent_partner());
        payload.putString(StringDecoder.decryptString(""),
                meta.getPartner_id());
        payload.putString(StringDecoder.decryptString(""), ACTION_CONTENT_CLICK);

        // 84036981 is shared only with reportStartup, which logs directly; this one goes through
        // deferred() twice.
        EventBus.get(TRACKER_ID).deferred().deferred().logEvent(84036981, payload);
        sendBundle(payload);
    }

    /**
     * Sends a success flag and ACTION_STARTUP, logged directly.
     */
    public static void reportStartup(boolean success) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        payload.putString(StringDecoder.decryptString(""), ACTION_STARTUP);
        EventBus.get(TRACKER_ID).logEvent(84036981, payload);
        sendBundle(payload);
    }

    /**
     * reportPause through reportFullscreenChange share one shape: a success flag as VALUE_TRUE or
     * VALUE_FALSE plus an action value, logged directly under 67244405.
     */
    public static void reportPause(boolean success) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        payload.putString(StringDecoder.decryptString(""), ACTION_PAUSE);

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    public static void reportResume(boolean success) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        payload.putString(StringDecoder.decryptString(""), ACTION_RESUME);

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * The second flag picks which of the two quality action constants is sent, so each payload
     * carries exactly one of them.
     */
    public static void reportQualityChange(boolean success, boolean showing) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        if (showing) {
            payload.putString(StringDecoder.decryptString(""), ACTION_QUALITY_SHOWN);
        } else {
            payload.putString(StringDecoder.decryptString(""), ACTION_QUALITY_HIDDEN);
        }

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * Same pattern as reportQualityChange, with the audio action pair.
     */
    public static void reportAudioChange(boolean success, boolean showing) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        if (showing) {
            payload.putString(StringDecoder.decryptString(""), ACTION_AUDIO_SHOWN);
        } else {
            payload.putString(StringDecoder.decryptString(""), ACTION_AUDIO_HIDDEN);
        }

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * Same pattern again, with the seek action pair.
     */
    public static void reportSeekChange(boolean success, boolean showing) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        if (showing) {
            payload.putString(StringDecoder.decryptString(""), ACTION_SEEK_SHOWN);
        } else {
            payload.putString(StringDecoder.decryptString(""), ACTION_SEEK_HIDDEN);
        }

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * Like reportPause, with ACTION_REPLAY as the action value.
     */
    public static void reportReplay(boolean success) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        payload.putString(StringDecoder.decryptString(""), ACTION_REPLAY);

        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * expanded picks ACTION_FULLSCREEN_EXPANDED or ACTION_FULLSCREEN_COLLAPSED.
     */
    public static void reportFullscreenChange(boolean success, boolean expanded) {
        final Bundle payload = new Bundle();
        if (success) {
            payload.putString(StringDecoder.decryptString(""), VALUE_TRUE);
        } else {
            payload.putString(StringDecoder.decryptString(""), VALUE_FALSE);
        }
        if (expanded) {
            payload.putString(StringDecoder.decryptString(""), ACTION_FULLSCREEN_EXPANDED);
        } else {
            payload.putString(StringDecoder.decryptString(""), ACTION_FULLSCREEN_COLLAPSED);
        }
        EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        sendBundle(payload);
    }

    /**
     * platform is stored as given, null included. This is the only reporter logged under 67241845.
     */
    public static void reportShare(String platform) {
        final Bundle payload = new Bundle();
        payload.putString(StringDecoder.decryptString(""), ACTION_SHARE);
        payload.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        payload.putString(StringDecoder.decryptString(""), platform);

        EventBus.get(TRACKER_ID).logEvent(67241845, payload);
        sendBundle(payload);
    }

    /**
     * Does nothing for a null Intent or for one whose action differs from the expected value.
     * Otherwise it logs the foreground or background state.
     */
    public static void reportIntentAction(boolean foreground, Intent intent) {
        if (intent == null) {
            return;
        }

        // equals is called on the expected value, so a null getAction() fails the match instead of
        // throwing.
        if (StringDecoder.decryptString("").equals(intent.getAction())) {
            final Bundle payload = new Bundle();
            payload.putString(StringDecoder.decryptString(""), ACTION_INTENT);
            payload.putString(StringDecoder.decryptString(""),
                    foreground ? ACTION_FOREGROUND : ACTION_BACKGROUND);
            payload.putString(StringDecoder.decryptString(""), ACTION_INTENT_SOURCE);
            payload.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));

            // This reporter never calls sendBundle, so it leaves no debug dump.
            EventBus.get(TRACKER_ID).logEvent(67244405, payload);
        }
    }

    /**
     * query is stored as given, with no emptiness or length check. It is logged under 67262581,
     * the code shared with reportLoadFailure, and no debug dump follows.
     */
    public static void reportSearch(String query) {
        final Bundle payload = new Bundle();
        payload.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        payload.putString(StringDecoder.decryptString(""), query);

        EventBus.get(TRACKER_ID).logEvent(67262581, payload);
    }


    /**
     * Its single entry is fixed, so every heartbeat payload is identical. It is the only reporter
     * that uses EventBus.get() without TRACKER_ID.
     */
    public static void reportHeartbeat() {
        final Bundle payload = new Bundle();
        payload.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));

        EventBus.get().logEvent(67243125, payload);
    }

    /**
     * Sends SOURCE_TAG, the player name and, when present, a reason.
     */
    public static void reportLoadFailure(String playerName, String reason) {
        final Bundle payload = new Bundle();

        payload.putString(StringDecoder.decryptString(""), SOURCE_TAG);
        payload.putString(StringDecoder.decryptString(""), playerName);
        // TextUtils.isEmpty covers both null and "", so reason is left out in either case.
        // playerName gets no such check.
        if (!TextUtils.isEmpty(reason)) {
            payload.putString(StringDecoder.decryptString(""), reason);
        }

        EventBus.get(TRACKER_ID).logEvent(67262581, payload);
        sendBundle(payload);
    }

    // Dumps the event payload as JSON to the verbose log in debug builds.
    private static void sendBundle(Bundle payload) {
        // When the flag is false, no JSON work is done at all.
        if (Debuger.DEBUG_TAG) {
            try {
                final JSONObject json = new JSONObject();
                for (String key : payload.keySet()) {
                    // JSONObject.wrap exists only from API level 19, so on older devices every key
                    // is skipped and the log line shows {}.
                    if (Build.VERSION.SDK_INT >= 19) {
                        // Each key gets two leading spaces. wrap converts Bundle values to
                        // JSON-compatible forms and returns null for values it cannot wrap; put
                        // with a null value removes the key.
                        json.put("  " + key, JSONObject.wrap(payload.get(key)));
                    }
                }
                Log.v(StringDecoder.decryptString(""), json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
