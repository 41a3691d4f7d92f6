/*
 * Drives an inline ad through its lifecycle on top of AdLoader2: getInstance creates or reuses an
 * instance through a.a_3, load and requestAd start a fetch, handleAdLoaded takes the response, and
 * logAdShown and onResume bring it to display. Progress lives in the inherited integer state: a
 * fetch is refused while it is 1 or 2, onResume's completion moves 2 to 5, and isAdReady reports
 * 5. onAdClicked and onAdExpanded are paced by pendingCount.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.inmobi.ads.cache.AdCacheManager;
import com.inmobi.ads.cache.CacheEntry;
import com.inmobi.ads.cache.a;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.commons.core.utilities.device.DisplayUtils;
import com.inmobi.rendering.RenderView;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.StringDecoder;

public final class InlineAd extends AdLoader2 {

    static final String logTag = "";

    WeakReference<View> viewRef;
    boolean isViewAttached = false;
    /** set for a banner the preload manager loads: it asks with the extra of the request it was preloaded for */
    public String preloadExtra;
    public boolean preloaded;

    /**
     * Last response given to handleAdLoaded; logAdShown reads it to rebuild the container from
     * cache.
     */
    private a_2 currentAdResponse;
    /**
     * Set when getInstance hands out an existing instance, so load skips the REQUEST_PENDING
     * notice for it; cleared by onAdLoaded and notifyAdFailed before they report.
     */
    private boolean requestPending;
    /**
     * Counts onListenerAttached calls beyond the first while state is 7, so only the first attach
     * and the last detach reach the listener.
     */
    private int pendingCount = 0;

    /**
     * Policy 1 with an instance already held in a.a_3 throws IllegalStateException; policy 0
     * creates a fresh instance without storing it; any other policy stores the new one. A found
     * instance is taken out of a.a_3, gets the new context and is marked requestPending, so it is
     * handed out once; in every case the callback and monetization context are set last.
     */
    public static InlineAd getInstance(final Context context, final AdRecord adRecord, final AdCallback callback, int policy) {
        AdLoader2 ad = a.a_3.get(adRecord);
        InlineAd inlineAd = null;
        if (ad instanceof InlineAd) {
            inlineAd = (InlineAd) ad;
        }

        if (inlineAd != null && 1 == policy) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        if (inlineAd == null) {
            new StringBuilder(StringDecoder.decode("")).append(adRecord.adId);
            inlineAd = new InlineAd(context, adRecord.adId, callback);
            if (policy != 0) {
                a.a_3.put(adRecord, inlineAd);
            }
        } else {
            new StringBuilder(StringDecoder.decode("")).append(adRecord.adId);
            inlineAd.setContext(context);
            a.a_3.remove(adRecord);
            inlineAd.requestPending = true;
        }

        inlineAd.setListener(callback);
        inlineAd.setMonetizationContext(adRecord.monetizationContext);
        return inlineAd;
    }

    /**
     * Initialize this instance
     */
    private InlineAd(final Context context, long placementId, final AdCallback callback) {
        super(context, placementId, callback);
    }

    @Override
    public final void setContext(Context context) {
        super.setContext(context);
        applyContext(context);
    }

    /**
     * Order of checks: a destroyed instance returns silently, missing dependencies fail at once, a
     * fetch already in state 1 or 2 is not repeated, and an unexpired ad in state 5 is shown again
     * without a new fetch; only otherwise does super.load run.
     */
    @Override
    public final void load() {

        if (destroyed) {
            return;
        }

        AdCallback callback = getListener();
        if (areDependenciesMissing()) {
            logEvent(StringDecoder.decode(""));
            if (callback != null) {
                callback.onAdRequestFailed(
                        new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES));
            }
            return;
        }

        if (1 == state || 2 == state) {
            Logger.log(Logger.InternalLogLevel.ERROR, logTag, StringDecoder.decode(""));
            // An instance reused by getInstance already has a request running, so the caller is
            // not told it is pending.
            if (requestPending) {
                return;
            }

            notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_PENDING), false);
            return;
        }

        Logger.log(Logger.InternalLogLevel.DEBUG, logTag, StringDecoder.decode("") + placementId);
        if (5 == state && !isAdExpired()) {  // If the ad fetched using load() is still valid
            recordAdEvent(callback, StringDecoder.decode(""), "");
            recordAdEvent(callback, StringDecoder.decode(""), "");
            if (callback != null) {
                // Pushes the current context into an AdData container before the listener is told
                // the ad is displayed.
                applyContext(getContext());
                callback.onAdDisplayed();
            }
            return;
        }

        super.load();
    }

    @Override
    protected final int fetchAdResponse() {
        // Busy states return 2 instead of fetching; the REQUEST_PENDING notice is posted to
        // mainHandler, so the listener hears it on that handler's thread rather than the caller's.
        if (1 == state || 2 == state) {
            Logger.log(Logger.InternalLogLevel.ERROR, StringDecoder.decode(""), StringDecoder.decode("") + placementId);

            // Report the pending request through the main handler
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_PENDING), false);
                }
            });
            return 2;
        }

        return super.fetchAdResponse();
    }

    private void applyContext(Context context) {
        AdContainer adData = getAdContainer();
        if (adData instanceof AdData) {
            ((AdData) adData).setContext(context);
        }
    }

    /**
     * Refresh path: a blocked request is only logged; otherwise it calls super.requestAd with
     * false. Any exception is logged and stored through EventManager instead of propagating.
     */
    @Override
    final void refresh() {
        try {
            if (isRequestBlocked()) {
                logEventSimple(StringDecoder.decode(""));
                return;
            }

            // For Refresh
            super.requestAd(false);
        } catch (Exception e) {
            Logger.log(Logger.InternalLogLevel.ERROR, StringDecoder.decode(""), StringDecoder.decode(""));
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }

    /**
     * Fresh-request path, guarded and wrapped like refresh, but passing the caller's load flag
     * through.
     */
    @Override
    public final void requestAd(boolean load) {
        try {
            if (isRequestBlocked()) {
                logEventSimple(StringDecoder.decode(""));
                return;
            }

            // For Fresh Request
            super.requestAd(load);
        } catch (Exception e) {
            Logger.log(Logger.InternalLogLevel.ERROR, StringDecoder.decode(""), StringDecoder.decode(""));
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }

    /**
     * Hands the response to the fetcher to be saved asynchronously; parseResponse calls this when
     * parsing fails.
     */
    @Override
    protected final void processAdResponse(final a_2 adResponse) {
        getFetcher().saveAdAsync(adResponse);
    }

    /**
     * Failure for this placement in state 2 or 5 resets state to 0 and reports
     * AD_NO_LONGER_AVAILABLE. Success counts only for this placement in state 2 with a listener
     * set; other placements are left to the super call.
     */
    @Override
    protected final void logAdShown(long placementId, boolean success) {
        super.logAdShown(placementId, success);
        if (!success) {
            // Failure
            if (placementId == this.placementId && (2 == state || 5 == state)) {
                state = 0;
                if (getListener() != null) {
                    getListener().onAdRequestFailed(
                            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE));
                }
            }
        } else {
            // Success
            if (placementId == this.placementId && 2 == state) {
                AdCallback callback = getListener();
                if (callback != null) {
                    boolean success1 = true;

                    // A PersistedAd is rebuilt as a CacheAdContainer from the cache entry found by
                    // its clickUrl; a missing or invalid entry, or no saved response at all, ends
                    // in INTERNAL_ERROR. Other response types pass through untouched.
                    a_2 snapshot = currentAdResponse;
                    if (snapshot != null) {
                        if (snapshot instanceof PersistedAd) {
                            PersistedAd persistedAd = (PersistedAd) snapshot;

                            AdCacheManager.getInstance();
                            CacheEntry entry = AdCacheManager.getEntry(persistedAd.clickUrl);
                            if (entry != null && entry.isValid()) {
                                contentInfo = new CacheAdContainer(entry.content, persistedAd.landingUrl, persistedAd.htmlTemplate,
                                        persistedAd.getTrackers(), persistedAd.getEvents(), config.resourceConfig);
                            } else {
                                success1 = false;
                            }
                        }
                    } else {
                        success1 = false;
                    }

                    if (!success1) {
                        callback.onAdRequestFailed(
                                new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
                        return;
                    }

                    // Without a context nothing is shown. A configured ad is marked readyToShow
                    // and shown through tryShow; otherwise onResume renders it first.
                    if (getContext() != null) {
                        if (configured) {
                            readyToShow = true;
                            tryShow();
                            return;
                        }
                        onResume();

                    }
                }
            }
        }
    }

    /**
     * Keeps the response for logAdShown, then, if it parses, attaches trackers: attachIasTrackers
     * when loadResult is non-zero or response.j is set, otherwise attachAvidSession. A set
     * response.j also marks the ad configured and renders it at once.
     */
    @Override
    protected final void handleAdLoaded(long placementId, a_2 response) {
        super.handleAdLoaded(placementId, response);
        currentAdResponse = response;

        if (parseResponse(response)) {
            if (loadResult != 0 || response.j) {
                attachIasTrackers(response);
            } else {
                attachAvidSession(true, null);
            }

            if (response.j) {
                configured = true;
                renderLoadedAd();
            }
        }
    }

    /**
     * A failed parse still saves the response through processAdResponse before returning false.
     */
    @Override
    public final boolean parseResponse(a_2 response) {
        if (!super.parseResponse(response)) {
            // Inline has additional step
            processAdResponse(response);
            return false;
        }
        return true;
    }

    /**
     * Renders adResponseJson and runs the completion on the main looper. The completion acts only
     * if state is still 2, so a reset in between, such as logAdShown setting 0, drops it; it then
     * sets 5, gives an AdData container the preloaded RenderView and loadResult, logs elapsed time
     * and calls onAdDisplayed.
     */
    @Override
    final void onResume() {
        renderAd(getListener(), adResponseJson, new Runnable() {
            @Override
            public void run() {
                if (2 == state) {
                    state = 5;
                    AdContainer adData = getAdContainer();
                    RenderView view = preloadView;
                    AdCallback callback = getListener();
                    if (adData instanceof AdData) {
                        AdData adData1 = (AdData) adData;
                        adData1.renderView = view;
                        adData1.loadResult = loadResult;
                        logElapsedTime();
                        if (callback != null) {
                            callback.onAdDisplayed();
                        }
                    } else if (callback != null) {
                        callback.onAdRequestFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
                    }
                }
            }

        }, Looper.getMainLooper());
    }

    /**
     * Destroy the ad and reclaim the resources
     */
    public final void destroy() {
        // adResponseJson is cleared only after super.destroy returns; exceptions are logged and
        // stored rather than thrown.
        try {
            super.destroy();
            adResponseJson = null;
        } catch (Exception e) {
            Logger.log(Logger.InternalLogLevel.ERROR, StringDecoder.decode(""), StringDecoder.decode(""));
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }

    }

    /**
     * @return The {@link String} value of the unit id used in the class
     */
    @Override
    public final String getAdUnitId() {
        return StringDecoder.decode("");
    }

    @Override
    protected final AdContainer.RenderingProperties.PlacementType getPlacementType() {
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }

    /**
     * Adds the screen width and two fixed pairs to the parent's extras; preload_extra goes in only
     * when preloaded is true and preloadExtra is non-null.
     */
    @Override
    protected final Map<String, String> buildExtras() {
        Map<String, String> map = super.buildExtras();

        map.put(StringDecoder.decode(""), String.valueOf(DisplayUtils.getScreenMetrics().width));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (preloaded && preloadExtra != null) {
            map.put("preload_extra", preloadExtra);
        }

        return map;
    }

    @Override
    public final String getAdKey() {
        return null;
    }

    /**
     * Ready only in state 5; state 7, entered by onListenerAttached, reports false.
     */
    public final boolean isAdReady() {
        return state == 5;
    }

    /**
     * Reacts only while state is 1, moving it to 9. With skipSignals the loadListener hears
     * success; otherwise requestPending is cleared and load runs again, which with state now 9
     * goes on to super.load.
     */
    @Override
    public final void onAdLoaded() {
        if (1 == state) {
            state = 9;
            if (skipSignals) {
                if (loadListener != null) {
                    loadListener.onLoadSuccess(this);
                }
            } else {
                requestPending = false;
                load();
            }
        }
    }

    /**
     * Reacts only while state is 1, moving it to 3. With skipSignals or no listener the
     * loadListener is told; otherwise requestPending is cleared, two events are recorded and the
     * listener gets the status.
     */
    @Override
    public final void notifyAdFailed(InMobiAdRequestStatus status) {
        if (1 == state) {
            state = 3;
            AdCallback callback = getListener();
            if (skipSignals || callback == null) {
                if (loadListener != null) {
                    loadListener.onLoadFailed(this, status);
                }
            } else {
                requestPending = false;

                recordAdEvent(callback, StringDecoder.decode(""), "");
                recordAdEvent(callback, StringDecoder.decode(""), "");
                callback.onAdRequestFailed(status);
            }
        }
    }

    /**
     * Nesting example: from state 5, a first attach sets 7 and, with pendingCount 0, calls
     * onAdClicked; a second attach raises pendingCount to 1 and stays silent. A missing listener
     * is only logged.
     */
    @Override
    final void onListenerAttached(AdCallback callback) {
        if (state == 5) {
            state = 7;
        } else if (state == 7) {
            pendingCount++;
        }

        Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decode(""), StringDecoder.decode("") + placementId);
        if (pendingCount == 0) {
            if (callback != null) {
                callback.onAdClicked();
            } else {
                logMissingListener();
            }
        }
    }

    /**
     * Unwinds onListenerAttached: with pendingCount 1, the first detach lowers it to 0 and stays
     * in 7, so no callback; the next detach returns to 5 and calls onAdExpanded.
     */
    @Override
    final void onListenerDetached(AdCallback callback) {
        if (state == 7) {
            if (pendingCount > 0) {
                --pendingCount;
            } else {
                state = 5;
            }
        }

        Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decode(""), StringDecoder.decode("") + placementId);
        if (pendingCount == 0 && state == 5) {
            if (callback != null) {
                callback.onAdExpanded();
            } else {
                logMissingListener();
            }
        }
    }
}
