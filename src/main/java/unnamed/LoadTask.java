/*
 * Drives one ad load and then the shown and clicked events of the loaded ad. execute validates the
 * ticket and permission, arms a timeout on a Handler and calls the subclass's startRequest, and
 * the subclass then ends with finishSuccess or fail. The timeout, success and failure paths all
 * cancel pending handler messages, and the listener is cleared after its first callback, so it
 * hears at most one outcome. A successful load registers a copy of the task in Registry under the
 * params' registry key, and the ad callbacks report impressions and clicks to EventQueue and
 * AnalyticsLogger.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class LoadTask<T> extends EventTask<AdLifecycle, LoadParams> {

    public  Context   context;
    public  LoadListener listener2;

    public String ticket;
    boolean  timedOut;
    public boolean  cancelled;
    


    /**
     * new Handler() binds to the looper of the thread that builds the task, so the timeout
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Copies the expiry and identity values from loadParams into the inherited fields.
     */
    public LoadTask(
                    Context appContext, LoadParams loadParams, LoadListener loadCallback) {
        context = appContext;
        params = loadParams;
        listener2 = loadCallback;
        maxAgeMillis = loadParams.maxAgeMillis;
        timestamp = loadParams.timestamp;
        placementId = loadParams.placementId;
        adFormat = loadParams.adFormat;
        sessionId = loadParams.sessionId;
        sourceKey = loadParams.sourceKey;
    }
    
    public final void execute() {
        ticket = parseTicket(params.ticketJson);
        // A missing, invalid or key-less ticket yields "" from parseTicket and fails before any
        // request is made.
        if (TextUtils.isEmpty(this.ticket)) {
            this.fail(AdError2.NO_TICKET);
        } else {
            String targetUrl = this.getTargetUrl();
            // The check uses params.permission; see getTargetUrl.
            if (!PermissionChecker.check(this.context, targetUrl)) {
                this.fail(AdError2.PERMISSION_DENIED);
            } else {
                long timeoutMs = this.params.delayMillis;
                // Clears any timeout left from an earlier execute, so only one is pending at a
                // time.
                this.handler.removeCallbacksAndMessages((Object) null);
                this.handler.postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        // Sets timedOut before notifying, so a later finishSuccess or fail reports
                        // TIMEOUT in its event; the timeout itself only notifies the listener and
                        // enqueues no failure event.
                        timedOut = true;
                        notifyFailure(AdError2.TIMEOUT);
                    }
                }), timeoutMs);
                // The request event is reported before startRequest, so it precedes any success or
                // failure event.
                AdEventBuilder.reportEvent(this.params);
                this.startRequest();
            }
        }
        
    }
    
    public abstract void startRequest();
    
    /**
     * Cancels the timeout and calls onError at most once; when listener2 is already cleared, only
     * the cancel happens.
     */
    final void notifyFailure(AdError2 error) {
        handler.removeCallbacksAndMessages(null);
        if (listener2 != null) {
            listener2.onError(error);
            listener2 = null;
        }
    }
    
    public final void finishSuccess() {
        handler.removeCallbacksAndMessages(null);
        // Restamps the load time on both params and the task, which restarts the isExpired clock
        // from now.
        params.timestamp = System.currentTimeMillis();
        timestamp = params.timestamp;

        // The copy, not this instance, is what gets registered and passed to onSuccess.
        LoadTask<T> loadTaskCopy = copy();
        AdError2 error = AdError2.NONE;
        String errors;

        // If the timeout already fired, the event is sent as TIMEOUT with the NONE error's tag as
        // its detail; otherwise it carries NONE and no detail.
        if (timedOut) {
            errors = error.errorTag;
            error = AdError2.TIMEOUT;
        } else {
            errors = null;
        }

        // Status 1 marks success here; reportFailure sends the same event shape with 0.
        AdEventBuilder eventBuilder = (new AdEventBuilder(params.getRequestId())).appendEventDetails(params, error, errors).appendStatus(1);
        EventQueue.enqueue(context, eventBuilder.appendSession(Priority.NORMAL));
        AnalyticsLogger.logQuadEvent(params.network, params.requestId, params.trackingId, sessionId);

        AdLoadWrapper wrapper = new AdLoadWrapper();
        wrapper.params = loadTaskCopy.params;
        wrapper.interstitialLoader = loadTaskCopy;
        wrapper.placementId = loadTaskCopy.params.placementId;
        String registryKey = loadTaskCopy.params.registryKey;

        Registry registry = Registry.getInstance();
        // Registered even if the timeout already fired; in that case listener2 is null and
        // onSuccess is skipped.
        registry.find(registryKey).add(wrapper);

        if (listener2 != null) {
            listener2.onSuccess(loadTaskCopy);
            listener2 = null;
        }

    }

    /**
     * Notifies first and then enqueues the failure event; the event is sent even if the listener
     * was already cleared.
     */
    public final void fail(AdError2 errorDescription) {
        this.notifyFailure(errorDescription);
        this.reportFailure(errorDescription);
    }
    
    /**
     * Removes the pending timeout so it does not fire after cancelling; the listener is not
     * called.
     */
    public void cancel() {
        this.cancelled = true;
        this.handler.removeCallbacksAndMessages((Object)null);
        this.onCancel();
    }
    
    public abstract void onCancel();

    /** The network's ad events under the names the adapters use: shown, closed, clicked. */
    public final void onOpened() {
        // start runs onStart once but calls the listener's onStarted every time, so if both
        // onOpened and onDisplayed fire, the listener hears twice.
        start();
    }

    public final void onDisplayed() {
        start();
    }

    public final void onClosed() {
        // notifyProgress has no guard, so every close-type event reaches the listener's show.
        notifyProgress();
    }

    public final void onDismissed() {
        notifyProgress();
    }

    public final void onHidden() {
        notifyProgress();
    }

    public final void onLeftApplication() {
        // Like start, complete runs onComplete once, so a click after leaving the app does not
        // enqueue a second click event.
        complete();
    }

    public final void onClicked() {
        complete();
    }
    
    public abstract LoadTask<T> copy();


    /**
     * Same TIMEOUT substitution as finishSuccess: after a timeout, the passed error's tag becomes
     * the detail and TIMEOUT the reported error.
     */
    private void reportFailure(AdError2 error) {
        String errors;
        if (timedOut) {
            errors = error.errorTag;
            error = AdError2.TIMEOUT;
        } else {
            errors = null;
        }

        AdEventBuilder eventBuilder = (new AdEventBuilder(params.getRequestId())).appendEventDetails(params, error, errors).appendStatus(0);
        EventQueue.enqueue(context, eventBuilder.appendSession(Priority.NORMAL));
        AnalyticsLogger.logTripleDebug(params.network, params.requestId, sessionId);
    }
    
    /**
     * True when the clock is before the load time or the age exceeds maxAgeMillis. With timestamp
     * 1000 and maxAgeMillis 500, now 1400 is fresh and 1500 is still fresh because the test is
     * strict. Now 1600 is expired, and so is 900, because the clock went back.
     */
    @Override
    public boolean isExpired() {
        long current = System.currentTimeMillis();
        return current < timestamp || (current - timestamp) > maxAgeMillis;
    }
    
    private String getTargetUrl() {
        AdConfig2 loadParams = params;
        // Returns "" when params is null.
        return loadParams != null ? loadParams.permission : "";
    }
    
    @Override
    public final void onComplete() {
        // Completion URLs go through RetrySender with its primary tag; onStart sends start URLs
        // with the secondary tag.
        if (params.completeUrls != null) {
            ArrayList urls = (ArrayList) params.completeUrls;
            if (!(urls == null || urls.isEmpty())) {
                RetrySender retrySender = RetrySender.INSTANCE;
                RetrySender.send(urls, context, RetrySender.getPrimaryTag());
            }
        }


        String adConf = params.getRequestId();

        // A null or empty clickUrl becomes "" before the click event is built.
        String secondaryClickUrl = TextUtils.isEmpty((CharSequence) clickUrl) ? "" : clickUrl;

        // Append click to event queue
        ClickRequest clickRequest = new ClickRequest(adConf).appendEvent(params, secondaryClickUrl);
        EventQueue.enqueue(context, clickRequest.appendSession(Priority.NORMAL));
        AnalyticsLogger.logEventError(params.eventType, params.requestId, params.sessionId, params.trackingId);
    }
    
    @Override
	public final void onStart() {
        if (params.startUrls != null) {
            ArrayList urls = (ArrayList) params.startUrls;
            if (!(urls == null || urls.isEmpty())) {
                RetrySender retrySender = RetrySender.INSTANCE;
                RetrySender.send(urls, context, RetrySender.getSecondaryTag());
            }
        }

        EventQueue.enqueue(context, new AdShowEventBuilder(params.getRequestId()).appendEvent(params, clickUrl).appendSession(Priority.NORMAL)
        );
        AnalyticsLogger.logEventWithFields(params.eventType, params.requestId, params.sessionId, params.trackingId);
    }
    
    @Override
    public String toString(){
        return this.params.toString() + StringDecoder.decryptString("") + getTargetUrl()
                + StringDecoder.decryptString("") + (params != null ? params.requestId : "")
                + StringDecoder.decryptString("") + (params != null ? params.network : "")
                + StringDecoder.decryptString("") + this.isExpired() + StringDecoder.decryptString("")
                + this.ticket + StringDecoder.decryptString("") + this.isStarted() + StringDecoder.decryptString("")
                + this.canRun();

    }
    
    /**
     * Returns "" for null or malformed JSON, because the constructor's exception is swallowed;
     * optString also yields "" when the key is missing, so execute treats all three cases alike.
     */
    private static String parseTicket(String ticketJson){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ticketJson);
        } catch (Exception e) {

        }
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.optString(StringDecoder.decryptString(""));

    }

    
}
