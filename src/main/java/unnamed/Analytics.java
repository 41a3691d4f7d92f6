/*
 * Packs the app's analytics events into Bundles and forwards them to EventDispatcher3 under a
 * numeric event id. Every method that takes an event name goes through event, which always puts
 * the name first and the remaining values in order under fixed keys, leaving out nulls. The Bundle
 * overloads send a bundle the caller built, unchanged. Nothing is sent until init has stored the
 * application context, so events logged before that are silently dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/** The app's analytics front: each call packs an event's values and hands them to the event dispatcher. */
public final class Analytics {
    /** The event id the app logs its own events under. */
    public static final int EVENT_ID = 67262581;
    /**
     * Positional keys: index 0 always holds the event name, and value i passed to event goes under
     * KEYS[i + 1], so at most six values fit.
     */
    private static final String[] KEYS = {"name", "from", "type", "value", "extra", "detail", "more"};

    /**
     * Created eagerly and holds no state; every method is static, so getInstance only gives
     * callers an object to call through.
     */
    private static final Analytics instance = new Analytics();
    /**
     * Set by init; while it is null, logEvent drops every event.
     */
    private static Context context;
    /** Set off by the caller after the first search / link / external launch of a session has been logged. */
    public static boolean searchFlag = true;
    public static boolean pendingLaunch = true;
    public static boolean trackingEnabled = true;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return instance;
    }

    public static void init(Context ctx) {
        // Holding the application context rather than the caller's statically avoids keeping an
        // activity alive.
        context = ctx.getApplicationContext();
    }

    /** Only web addresses are recorded; local pages and empty values are not. */
    public static boolean isTrackable(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void logEvent(int eventId, Bundle params) {
        // Returns quietly when init hasn't run or the bundle is null, instead of throwing.
        if (context == null || params == null) {
            return;
        }
        EventDispatcher3.send(eventId, params);
    }

    /**
     * Non-string values go through String.valueOf, so a boolean true is sent as "true" and a long
     * 1500 as "1500"; a null value leaves its key out instead of storing "null".
     */
    private static void event(String name, Object... values) {
        Bundle bundle = new Bundle();
        bundle.putString(KEYS[0], name);
        // Stops at whichever runs out first, the values or the six free keys; with seven values
        // the first six go under from through more and the seventh is ignored.
        for (int i = 0; i < values.length && i + 1 < KEYS.length; i++) {
            if (values[i] != null) {
                bundle.putString(KEYS[i + 1], String.valueOf(values[i]));
            }
        }
        logEvent(EVENT_ID, bundle);
    }

    /**
     * These four aliases send the caller's bundle as it is, with no name key added.
     */
    public static void logBundle(int eventId, Bundle params) { logEvent(eventId, params); }
    public static void logBundleEvent(int eventId, Bundle params) { logEvent(eventId, params); }
    public static void reportEvent(int eventId, Bundle params) { logEvent(eventId, params); }
    public static void trackEvent(int eventId, Bundle params) { logEvent(eventId, params); }

    /**
     * Every name-based method below sends under EVENT_ID; the key a value lands under comes from
     * its position in the call to event, not from the parameter's name.
     */
    public static void logEvent(String name) { event(name); }
    public static void logEvent(String name, String from) { event(name, from); }
    public static void logEvent(String name, String from, String type) { event(name, from, type); }
    public static void logError(String name) { event(name); }
    public static void logPageView(String name) { event(name); }
    public static void logScreen(String name) { event(name); }
    public static void logAction(String name) { event(name); }
    public static void logAction(String name, String from) { event(name, from); }
    public static void logAction(String name, String from, String type) { event(name, from, type); }
    public static void logActionWithValue(String name, String from, String type, String value) { event(name, from, type, value); }
    /**
     * The two booleans are stored as "true"/"false" strings under from and type.
     */
    public static void logChange(String name, boolean from, boolean to) { event(name, from, to); }
    public static void logToggle(String name, boolean from, boolean to) { event(name, from, to); }
    public static void logToggle(String name, String from, String type) { event(name, from, type); }
    public static void logClick(String name, String from) { event(name, from); }
    public static void logClick(String name, String from, String type) { event(name, from, type); }
    public static void logClickWithValue(String name, String from, String type, String value) { event(name, from, type, value); }
    public static void logDialogAction(String name, String from, String type) { event(name, from, type); }
    public static void logDialogOpen(String name, String from) { event(name, from); }
    /**
     * The null in the first position leaves from out, so type lands under type and device under
     * value.
     */
    public static void logDialogShown(String name, String type, String device) { event(name, null, type, device); }
    public static void logDialogCancel(String name, String type, String device) { event(name, null, type, device); }
    public static void logDialogConfirm(String name, String from, String type, String device, String extra) { event(name, from, type, device, extra); }
    /**
     * from goes under from and network under value, with type left out.
     */
    public static void logDismiss(String name, String from, String network) { event(name, from, null, network); }
    public static void logDownload(String name, String from, String type, String network, String extra) { event(name, from, type, network, extra); }
    /**
     * url lands under from, mimeType under type, id under value, referer under extra and total
     * under detail.
     */
    public static void logDownloadResume(String name, long id, String mimeType, String url, String referer, long total, String fileName) { event(name, url, mimeType, id, referer, total); }
    /**
     * start and duration become decimal strings under type and value.
     */
    public static void logDuration(String name, long start, long duration, String from) { event(name, from, start, duration); }
    public static void logEventParam(String name, String from) { event(name, from); }
    public static void logEventWithLabel(String name, String from) { event(name, from); }
    public static void logEventWithValue(String name, String value) { event(name, null, null, value); }
    public static void logEventWithParams(String name, String from, String type) { event(name, from, type); }
    public static void logFailure(String name, String from) { event(name, from); }
    public static void logFileEvent(String name, String from, String type) { event(name, from, type); }
    public static void logHistoryClick(String name, String url, String from) { event(name, from, null, url); }
    public static void logItemEvent(String name, String from) { event(name, from); }
    public static void logLink(String name, String from) { event(name, from); }
    public static void logMenuEvent(String name, String from) { event(name, from); }
    public static void logPageSelected(String name, String from, String type) { event(name, from, type); }
    /**
     * Because the name always comes first, the id argument lands under from and contentId under
     * value.
     */
    public static void logPushEvent(String id, String name, String type, String contentId, String group) { event(name, id, type, contentId, group); }
    /**
     * channel goes under from, text under value and extra under extra, and type is left out.
     */
    public static void logSearch(String name, String text, String channel, String extra) { event(name, channel, null, text, extra); }
    public static void logShow(String name, String from) { event(name, from); }
    public static void logSuggestionClick(String name, String from) { event(name, from); }
    public static void logVisit(String name, String url, String from) { event(name, from, null, url); }
    public static void onEvent(String name, String from) { event(name, from); }
    public static void track(String name, String from) { event(name, from); }
    public static void trackAction(String name) { event(name); }
    public static void trackAppLaunch(String name, String url) { event(name, null, null, url); }
    public static void trackClick(String name, String from) { event(name, from); }
    public static void trackCloseAction(String name, String from, String type) { event(name, from, type); }
    public static void trackDownload(String name, String fileName, String from) { event(name, from, null, fileName); }
    public static void trackDownloadMissing(String name, String from) { event(name, from); }
    public static void trackEvent(String name) { event(name); }
    public static void trackEvent(String name, String from, String type) { event(name, from, type); }
    /**
     * Same mapping as logPushEvent: id under from, contentId under value and group under extra.
     */
    public static void trackEvent(String id, String name, String type, String contentId, String group) { event(name, id, type, contentId, group); }
    public static void trackPush(String id, String name, String type, String contentId, String group) { event(name, id, type, contentId, group); }
    public static void trackExternalLaunch(String name, String data, String channel, String extra) { event(name, channel, null, data, extra); }
    public static void trackForward(String name, String from, String type, String url) { event(name, from, type, url); }
    /**
     * url goes under value and title under extra, with from under from.
     */
    public static void trackIntent(String name, String url, String title, String from) { event(name, from, null, url, title); }
    /**
     * code goes under from and cid under value.
     */
    public static void trackLink(String name, String cid, String code, String extra) { event(name, code, null, cid, extra); }
    public static void trackLinkClick(String name, String url, String from) { event(name, from, null, url); }
    public static void trackLinkOpen(String name, String url, String from) { event(name, from, null, url); }
    public static void trackOpen(String name, String url, String from) { event(name, from, null, url); }
    public static void trackPage(String name, String from) { event(name, from); }
    public static void trackPageEvent(String name, String url) { event(name, null, null, url); }
    public static void trackPreloadUsed(String name, String url) { event(name, null, null, url); }
    public static void trackScreen(String name) { event(name); }
    public static void trackScreen(String name, String orientation) { event(name, null, orientation); }
    public static void trackScreenEnd(String name) { event(name); }
    public static void trackSearch(String name) { event(name); }
    /**
     * screen goes under from, orientation under type, duration under value and offset under extra.
     */
    public static void trackSession(String name, long duration, long offset, String orientation, String screen) { event(name, screen, orientation, duration, offset); }
    public static void trackUrlOpen(String name, String url, String from) { event(name, from, null, url); }
}
