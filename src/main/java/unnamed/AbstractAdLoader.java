/*
 * Loads one ad for a request and reports the result to a listener at most once, since the listener
 * reference is cleared after its first callback. startLoad checks the payload and permission, arms
 * a timeout on the shared handler, reports the request and then hands off to the subclass's
 * loadAd. The subclass ends the load by calling complete2 on success or fail on error. On success
 * the loader is wrapped in an AdLoadWrapper and added to the Registry for its placement before the
 * listener hears of it. Later display hooks (onStart, onComplete, notifyProgress) send tracking
 * URLs and queue events.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbstractAdLoader<T> extends AdLoaderBase {
    /**
     * Set by startLoad from params.payload, and passed to ActivityTracker by cancel and
     * notifyProgress.
     */
    public String adPayload;
    /**
     * Set only by the timeout runnable and never reset, so any later success or failure event is
     * logged with TIMEOUT status.
     */
    boolean timedOut;
    /**
     * Set by cancel and read by AdLoadWrapper.isLoaded.
     */
    public boolean cancelled;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper. It carries
     * only the timeout runnable, which every removeCallbacksAndMessages(null) call cancels.
     */
    private Handler handler = new Handler();
    public Context context;
    /**
     * Nulled after the first onError or onLoaded, so a timeout followed by a late result does not
     * call back twice.
     */
    public AdLoaderListener listener3;

    /**
     * Copies timing, placement and URL fields into inherited fields; maxAge and startTime drive
     * isExpired.
     */
    public AbstractAdLoader(Context context, AdRequestParams params, AdLoaderListener listener) {
        this.context = context;
        this.params = params;
        this.listener3 = listener;
        this.maxAge = params.maxAge;
        this.startTime = params.startTime;
        this.placementKey = params.placementKey;
        this.impressionUrl = params.impressionUrl;
        this.trackingUrl = params.trackingUrl;
        this.requestUrl = params.requestUrl;
    }

    public final void startLoad() {
        this.adPayload = extractString(params.payload);
        // An empty result covers unparsable JSON, a missing key or an empty value; fail both
        // notifies the listener and logs a failure event.
        if (TextUtils.isEmpty(adPayload)) {
            this.fail(AdError2.EMPTY_PAYLOAD);
            return;
        }
        if (!PermissionChecker.isGranted(context, params != null ? params.permission : "")) {
            this.fail(AdError2.PERMISSION_DENIED);
            return;
        }
        long timeout = this.params.timeout;
        // Drops any timeout left from an earlier call, so only one is pending.
        this.handler.removeCallbacksAndMessages(null);
        // Reports a timeout if the ad has not finished loading in time
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AbstractAdLoader loader = AbstractAdLoader.this;
                // The flag is set before notifying, so a load that ends later is still logged as
                // TIMEOUT. With a 5000 ms timeout and success at 6000 ms, the listener has already
                // got TIMEOUT and been cleared, and complete2 logs TIMEOUT and registers the
                // wrapper without calling onLoaded.
                loader.timedOut = true;
                loader.notifyFailure(AdError2.TIMEOUT);
            }
        }, timeout);
        // Logged before loadAd so the request event comes before any result events.
        AdEventBuilder.reportEvent(params);
        this.loadAd();
    }

    public abstract void loadAd();

    /**
     * Cancels the pending timeout; if the subclass reports the ad already loaded, the error is not
     * passed on.
     */
    final void notifyFailure(AdError2 error) {
        this.handler.removeCallbacksAndMessages((Object)null);
        if (!this.isLoaded().booleanValue()) {
            if (this.listener3 != null) {
                this.listener3.onError(error);
                this.listener3 = null;
            }

        }
    }

    public final void complete2() {
        // Resets startTime to the completion time, so expiry counts from load completion. With
        // maxAge 3600000 and completion at T, isExpired turns true after T + 3600000.
        params.startTime = System.currentTimeMillis();
        startTime = params.startTime;
        this.handler.removeCallbacksAndMessages((Object)null);
        AbstractAdLoader<T> loader = self();
        AdError2 status = AdError2.SUCCESS;
        String attribution = null;
        // After a timeout, the attribution is taken from SUCCESS and the status becomes TIMEOUT.
        if (timedOut) {
            attribution = status.attribution;
            status = AdError2.TIMEOUT;
        }

        // Status 1 marks a loaded ad; reportFailure uses 0.
        EventQueue.enqueue(context, (new AdEventBuilder(params.getRequestId())).appendEventDetails(params, status, attribution).appendStatus(1).appendSession(Priority.DEFAULT));
        AnalyticsLogger.logQuadEvent(String.valueOf(this.params.adType), this.params.adId, this.params.source, this.trackingUrl);
        AdLoadWrapper wrapper = new AdLoadWrapper();
        wrapper.params = loader.params;
        wrapper.loader = loader;
        wrapper.placementKey = loader.params.placementKey;
        String placement = wrapper.params.placement;
        // The wrapper is registered before the listener is called, and is registered even after a
        // timeout.
        Registry.getInstance().find(placement).add(wrapper);
        if (listener3 != null) {
            listener3.onLoaded(loader);
            listener3 = null;
        }

    }

    /**
     * Notifies the listener first, then logs the failure event.
     */
    public final void fail(AdError2 error) {
        this.notifyFailure(error);
        this.reportFailure(error);
    }

    public abstract Boolean isLoaded();

    /**
     * Stops the pending timeout before the subclass releases its resources.
     */
    public void cancel() {
        this.cancelled = true;
        this.handler.removeCallbacksAndMessages((Object)null);
        this.release();
        ActivityTracker.getInstance().track(adPayload);
    }

    public abstract AbstractAdLoader<T> self();

    /**
     * Any parse exception leaves object null, which gives an empty string; optString also gives an
     * empty string when the key is absent.
     */
    private static String extractString(String json) {
        JSONObject object = null;

        try {
            object = new JSONObject(json);
        } catch (Exception e) {
        }

        if (object == null) {
            return "";
        } else {
            return object.optString(StringDecoder.decryptString("DAUnBgAA"));
        }
    }

    public abstract void release();

    /**
     * Uses the same TIMEOUT substitution as complete2, with status 0.
     */
    private void reportFailure(AdError2 error) {
        String attribution = null;
        if (timedOut) {
            attribution = error.attribution;
            error = AdError2.TIMEOUT;
        }

        EventQueue.enqueue(context, (new AdEventBuilder(params.getRequestId())).appendEventDetails(params, error, attribution).appendStatus(0).appendSession(Priority.DEFAULT));
        AnalyticsLogger.logTripleDebug(String.valueOf(this.params.adType), this.params.adId, this.trackingUrl);
    }

    /**
     * Also true when the clock reads before startTime. With startTime 1000 and maxAge 500, now
     * 1400 gives false, 1600 gives true and 900 gives true.
     */
    @Override
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        return now < startTime || now - startTime > maxAge;
    }

    @Override
    public final void onStart() {
        // Start URLs go out through RetrySender with the secondary tag; the show event is queued
        // even when there are no URLs.
        if (params.startUrls != null) {
            ArrayList<String> urls = (ArrayList) params.startUrls;
            if (urls != null && !urls.isEmpty()) {
                RetrySender sender = RetrySender.INSTANCE;
                Context ctx = context;
                sender = RetrySender.INSTANCE;
                RetrySender.send(urls, ctx, RetrySender.getSecondaryTag());
            }
        }

        EventQueue.enqueue(context, (new AdShowEventBuilder(params.getRequestId())).appendEvent(params, eventId).appendSession(Priority.DEFAULT));
        AnalyticsLogger.logEventWithFields(params.eventName, params.adId, params.trackingUrl, params.source);
    }

    @Override
    public final void onComplete() {
        // Complete URLs use the primary tag, and an empty or null eventId is sent as an empty
        // string.
        if (params.completeUrls != null) {
            ArrayList<String> urls = (ArrayList) params.completeUrls;
            if (urls != null && !urls.isEmpty()) {
                RetrySender sender = RetrySender.INSTANCE;
                Context ctx = context;
                sender = RetrySender.INSTANCE;
                RetrySender.send(urls, ctx, RetrySender.getPrimaryTag());
            }
        }

        EventQueue.enqueue(context, (new ClickRequest(params.getRequestId())).appendEvent(params, TextUtils.isEmpty(eventId) ? "" : eventId).appendSession(Priority.DEFAULT));
        AnalyticsLogger.logEventError(params.eventName, params.adId, params.trackingUrl, params.source);
    }

    @Override
    public final void notifyProgress() {
        // Base handling runs first, then the exposure event is queued and the payload tracked.
        super.notifyProgress();
        EventQueue.enqueue(context, (new ExposureEventBuilder(params.getRequestId())).appendEvent(params, eventId).appendSession(Priority.DEFAULT));
        ActivityTracker.getInstance().track(adPayload);
    }
}
