/*
 * Drives a full-screen ad placement from request to display, tracking progress in the inherited
 * integer state field and moving it from overridden request, parse and render callbacks. Callers
 * get a controller from Factory and call load with a callback; startLoad screens the call by
 * dependencies, duplicates, network and state before the base class fetches. Results come back
 * through handleAdLoaded, updateExpiry, logAdShown and the render callbacks, which change state
 * and notify listeners held as weak references in a shared list that several paths clear after
 * notifying. showAd must run on the main thread once state is 5. It either launches the ad
 * activity at once or takes the ad from the store on the executor, renders it and launches on the
 * main looper. While the ad shows, render-view resume and pause counts in states 7 and 8 decide
 * when onAdClicked and onAdExpanded fire.
 */
package com.inmobi.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.inmobi.ads.cache.AdCacheManager;
import com.inmobi.ads.cache.CacheEntry;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.commons.core.utilities.NetworkAvailability;
import com.inmobi.commons.core.utilities.device.ConfigState;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.rendering.RenderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * All state numbers below are values of the state field inherited from AdLoader2; this class only
 * reads and assigns them.
 */
public class InterstitialAdController extends AdLoader2 {
    private static final String LOG_TAG = "";
    private static final String TAG = InMobiInterstitial.class.getSimpleName();
    /**
     * Weak references keep queued callbacks from being held alive by the controller; a cleared
     * entry stays in the list until it is cleared and is reported through logMissingListener by
     * each notify loop.
     */
    private ArrayList<WeakReference<AdCallback>> listeners = new ArrayList(1);
    /**
     * Net count of render-view resumes minus pauses while state is 7 or 8; onListenerAttached and
     * onListenerDetached use it to decide between states 7 and 8.
     */
    private int notifyCount = 0;
    /**
     * When true, getRenderView calls applyRenderFlag on every view it hands out.
     */
    boolean renderFlag = false;

    /**
     * Keeps one controller per AdRecord in a static map, so records that are equal under
     * AdRecord's equals and hashCode share a controller across calls.
     */
    public static final class Factory {
        // One controller per ad record
        static final Map<AdRecord, InterstitialAdController> instances = new HashMap<>();

        /**
         * On a hit, an expired controller is destroyed but the same object is still returned for
         * reuse; its context is always replaced, and its listener only when a non-null one is
         * passed. On a miss, a new controller is built from adUnit.adId and stored.
         */
        public static InterstitialAdController getInstance(Context context, AdRecord adUnit, AdCallback listener) {
            long placementId = adUnit.adId;
            InterstitialAdController controller = (InterstitialAdController) instances.get(adUnit);
            if (controller != null) {
                if (controller.isAdExpired()) {
                    String str = InterstitialAdController.LOG_TAG;
                    new StringBuilder(StringDecoder.decryptString("")).append(placementId).append(StringDecoder.decryptString(""));
                    controller.destroy();
                }
                controller.setContext(context);
                if (listener != null) {
                    controller.setListener(listener);
                }
                return controller;
            }
            controller = new InterstitialAdController(context, placementId, listener);
            instances.put(adUnit, controller);
            return controller;
        }

        /**
         * Skips the map, so each call yields a separate controller that getInstance will not find
         * later.
         */
        static InterstitialAdController createInstance(Context context, AdRecord adUnit, AdCallback listener) {
            return new InterstitialAdController(context, adUnit.adId, listener);
        }
    }

    /**
     * Thrown by fetchFromCache when parseResponse rejects the stored ad; callers catch it and fall
     * back rather than let it escape.
     */
    final class InvalidAdException extends Exception {
        public InvalidAdException(String msg) {
            super(msg);
        }
    }

    /**
     * Thrown by fetchFromCache when the store holds no ad for adId; callers catch it in the same
     * way as InvalidAdException.
     */
    final class NoCachedAdException extends Exception {
        public NoCachedAdException(String msg) {
            super(msg);
        }
    }

    /**
     * Private, so instances come only from Factory; the monetization context is fixed to the
     * activity value, matching the overrides of setMonetizationContext and getMonetizationContext.
     */
    private InterstitialAdController(Context context, long adId, AdCallback listener) {
        super(context, adId, listener);
        InMobiAdRequest.MonetizationContext monetizationContext = InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY;
        super.setMonetizationContext(InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY);
    }

    @Override
    protected final RenderView getRenderView() {
        // The flag is applied on every call, so a view fetched after renderFlag is set also gets
        // it.
        RenderView renderView = super.getRenderView();
        if (renderFlag) {
            renderView.applyRenderFlag();
        }
        return renderView;
    }

    /**
     * Returns true only when the base load should run. Missing dependencies notify every queued
     * listener and destroy first; then destroyed is reset, a null or already-queued listener is
     * rejected, the listener is queued, and network and state are checked. States not named in the
     * switch, such as 0, 3, 5 or 9, return true. Example: in state 4 a second caller is queued,
     * gets onVisibilityChanged(true) and false comes back, so no second request starts.
     */
    final boolean startLoad(AdCallback listener) {
        if (areDependenciesMissing()) {
            logEvent(StringDecoder.decryptString(""));
            notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES), true);
            return false;
        }
        // Clears any earlier destroy so a controller reused from Factory can request again.
        this.destroyed = false;
        if (listener == null) {
            logMissingListener();
            return false;
        } else if (indexOfListener(listener) == -1) {
            // Queued before the network and state checks, so the NETWORK_UNREACHABLE report below
            // reaches this listener too, through notifyRequestStatus, which then empties the list.
            this.listeners.add(new WeakReference(listener));
            if (NetworkAvailability.isAvailable()) {
                boolean skipLoad = false;
                switch (this.state) {
                    // In state 1 the listener stays queued and no new load starts, so whatever
                    // ends the pending request (onAdLoaded, notifyAdFailed, notifyRequestStatus)
                    // also reaches it.
                    case 1:
                        Logger.log(Logger.InternalLogLevel.ERROR, TAG,
                                new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
                        skipLoad = true;
                        break;
                    case 2:
                        // When adType equals the decoded constant only an error is logged; any
                        // other ad type tells the new listener its visibility changed.
                        if (StringDecoder.decryptString("").equals(this.adType)) {
                            Logger.log(Logger.InternalLogLevel.ERROR, TAG,
                                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
                        } else if (listener != null) {
                            listener.onVisibilityChanged(true);
                        }
                        skipLoad = true;
                        break;
                    case 4:
                        if (listener != null) {
                            listener.onVisibilityChanged(true);
                        }
                        skipLoad = true;
                        break;
                    // States 7 and 8 refuse the listener outright: the AD_ACTIVE status is
                    // handled, the listener is taken back out of the queue and told the request
                    // failed.
                    case 7:
                    case 8:
                        Logger.log(Logger.InternalLogLevel.ERROR, TAG,
                                new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
                        InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_ACTIVE);
                        handleStatus(status);
                        int indexOfListener = indexOfListener(listener);
                        if (indexOfListener != -1) {
                            this.listeners.remove(indexOfListener);
                        }
                        if (listener != null) {
                            listener.onAdRequestFailed(status);
                        }
                        skipLoad = true;
                        break;
                }
                // Every refused case logs the same event name before returning false.
                if (skipLoad) {
                    logEventName(StringDecoder.decryptString(""));
                    return false;
                }
                return true;
            }
            notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE), true);
            return false;
        } else {
            recordAdEvent(listener, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            return false;
        }
    }

    /**
     * super.load() is called directly, because this class overrides the no-argument load with an
     * empty body.
     */
    public final void load(AdCallback listener) {
        if (startLoad(listener)) {
            super.load();
        }
    }

    /**
     * Compares referents with equals and keeps scanning, so with duplicates the last matching
     * index wins; cleared references never match and -1 means not queued.
     */
    private int indexOfListener(AdCallback listener) {
        int loc = -1;
        for (int i = 0; i < this.listeners.size(); i++) {
            WeakReference<AdCallback> weakRef = (WeakReference) this.listeners.get(i);
            if (weakRef != null) {
                AdCallback listenerWeakRef = (AdCallback) weakRef.get();
                if (listenerWeakRef != null && listenerWeakRef.equals(listener)) {
                    loc = i;
                }
            }
        }
        return loc;
    }

    @Override
    protected final int fetchAdResponse() {
        if (1 == this.state) {
            Logger.log(Logger.InternalLogLevel.ERROR, TAG,
                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
            return 2;
        } else if (5 != this.state) {
            return super.fetchAdResponse();
        } else {
            if (tryLoadFromCache()) {
                return super.fetchAdResponse();
            }
            return 1;
        }
    }

    /**
     * Returns true when the existing or stored ad could not be used (expired, absent or
     * unparseable), which tells fetchAdResponse to fetch normally, and false when listeners were
     * notified from it.
     */
    private boolean tryLoadFromCache() {
        int isCachedAdUsed = -1;
        try {
            // For the ad type matching the decoded constant no store lookup is made: the already
            // loaded ad is reused unless expired, in which case the base destroy runs first.
            if (StringDecoder.decryptString("").equals(this.adType)) {
                if (isAdExpired()) {
                    super.destroy();
                    isCachedAdUsed = 1;
                } else {
                    isCachedAdUsed = 0;
                    notifyListeners();
                }
            } else if (fetchFromCache(true)) {
                notifyListeners();
                isCachedAdUsed = 0;
            } else {
                isCachedAdUsed = 1;
            }
        } catch (NoCachedAdException e) {
            isCachedAdUsed = 1;
        } catch (InvalidAdException e2) {
            isCachedAdUsed = 1;
        }
        if (isCachedAdUsed == 1) {
            return true;
        }
        return false;
    }

    private void notifyListeners() {
        // Posted to the main handler so callbacks run on the main thread; each live listener gets
        // two recorded events, then visibility, displayed and attached callbacks with this
        // controller, and the list is emptied so each listener is served once.
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                for (int i = 0; i < InterstitialAdController.this.listeners.size(); i++) {
                    AdCallback listener = (AdCallback) ((WeakReference) InterstitialAdController.this.listeners.get(i)).get();
                    if (listener == null) {
                        InterstitialAdController.this.logMissingListener();
                    } else {
                        InterstitialAdController.this.recordAdEvent(listener, StringDecoder.decryptString(""), "");
                        InterstitialAdController.this.recordAdEvent(listener, StringDecoder.decryptString(""), "");
                        listener.onVisibilityChanged(true);
                        listener.onAdDisplayed();
                        listener.onAdAttached(InterstitialAdController.this);
                    }
                }
                InterstitialAdController.this.listeners.clear();
            }
        });
    }

    @Override
    public final boolean parseResponse(a_2 ad) {
        if (super.parseResponse(ad)) {
            if (ad instanceof PersistedAd) {
                PersistedAd persistedAd = (PersistedAd) ad;
                AdCacheManager.getInstance();
                CacheEntry entryByUrl = AdCacheManager.getEntry(persistedAd.clickUrl);
                if (entryByUrl == null || !entryByUrl.isValid()) {
                    return false;
                }
                this.contentInfo = new CacheAdContainer(entryByUrl.content, persistedAd.landingUrl, persistedAd.htmlTemplate, persistedAd.getTrackers(), persistedAd.getEvents(), this.config.resourceConfig);
            }
            return true;
        }
        processAdResponse(ad);
        return false;
    }

    @Override
    protected final void processAdResponse(a_2 ad) {
        // Hands the ad to the fetcher's saveAdAsync, so it is written off the calling thread.
        getFetcher().saveAdAsync(ad);
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    /**
     * Does nothing but record an event and log unless called on the main looper. It goes on only
     * in state 5 (isLoggingEnabled); in any other state the listener gets onAdCompleted after
     * logging. A disallowed ConfigState destroys and completes at once.
     */
    final void showAd(AdCallback listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener == null) {
                logMissingListener();
            } else if (isLoggingEnabled()) {
                if (!ConfigState.isAllowed()) {
                    super.destroy();
                    listener.onAdCompleted();
                    return;
                }
                setListener(listener);
                // State 7 is set before display so the render-view resume and pause callbacks that
                // follow are counted by onListenerAttached and onListenerDetached.
                this.state = 7;
                // For the ad type matching the decoded constant the loaded container is shown
                // directly; when expired, the listener is reset through resetAndNotify and the
                // container, if any, destroyed.
                if (StringDecoder.decryptString("").equals(this.adType)) {
                    AdContainer adContainer = getAdContainer();
                    if (isAdExpired()) {
                        resetAndNotify(listener);
                        if (adContainer != null) {
                            adContainer.destroy();
                            return;
                        }
                        return;
                    }
                    displayAd(listener);
                    return;
                }
                // A weak reference lets the background task skip notifying if the listener has
                // been collected meanwhile.
                final WeakReference<AdCallback> ref = new WeakReference(listener);
                this.executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        AdCallback listener = (AdCallback) ref.get();
                        if (listener != null) {
                            try {
                                // Passing false removes the ad from the store and triggers a new
                                // request, so a stored ad is shown at most once from here.
                                if (InterstitialAdController.this.fetchFromCache(false)) {
                                    InterstitialAdController.this.renderAd(listener, InterstitialAdController.this.adResponseJson, new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Runs on the main looper after rendering. A preloaded
                                            // view is attached to an AdData container with the
                                            // current loadResult; a container of another type
                                            // resets the listener, yet displayAd still runs next.
                                            AdContainer adContainer = InterstitialAdController.this.getAdContainer();
                                            RenderView preloadView = InterstitialAdController.this.preloadView;
                                            if (preloadView != null) {
                                                if (adContainer instanceof AdData) {
                                                    AdData adData = (AdData) adContainer;
                                                    adData.renderView = preloadView;
                                                    adData.loadResult = InterstitialAdController.this.loadResult;
                                                } else {
                                                    InterstitialAdController.this.resetAndNotify(listener);
                                                }
                                            }
                                            InterstitialAdController.this.displayAd(listener);
                                        }
                                    }, Looper.getMainLooper());
                                    return;
                                }
                                // fetchFromCache returns false only when adId is null; the missing
                                // and invalid cases arrive as the exceptions below, and all three
                                // end in resetAndNotify.
                                Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), StringDecoder.decryptString(""));
                                InterstitialAdController.this.resetAndNotify(listener);
                            } catch (NoCachedAdException e) {
                                Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), e.getMessage());
                                InterstitialAdController.this.resetAndNotify(listener);
                            } catch (InvalidAdException e2) {
                                Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), e2.getMessage());
                                InterstitialAdController.this.resetAndNotify(listener);
                            }
                        }
                    }
                });
            } else {
                recordAdEvent(listener, StringDecoder.decryptString(""), "");
                Logger.log(Logger.InternalLogLevel.ERROR, LOG_TAG, StringDecoder.decryptString(""));
                String message = StringDecoder.decryptString("");
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), message);
                logEventWithParams(StringDecoder.decryptString(""), params);
                listener.onAdCompleted();
            }
        } else {
            recordAdEvent(listener, StringDecoder.decryptString(""), "");
            Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), StringDecoder.decryptString(""));
        }
    }

    /**
     * The activity is launched before the listener is checked, so it starts even with a null
     * listener. A failed launch sets state 3 and reports onAdCompleted; a successful one reports
     * onAdClosed.
     */
    private void displayAd(AdCallback listener) {
        logEventName(StringDecoder.decryptString(""));
        boolean isAdActivityStarted = launchAdActivity();
        if (listener == null) {
            logMissingListener();
        } else if (!isAdActivityStarted) {
            this.state = 3;
            recordAdEvent(listener, StringDecoder.decryptString(""), "");
            listener.onAdCompleted();
        } else {
            listener.onAdClosed();
        }
    }

    /**
     * Returns false with no container or when its markup type equals the decoded constant. The
     * container is registered with storeAdContainer and the returned key goes in the intent so the
     * activity can find it; the ad-type extra is 200 or 201. Any exception is reported to
     * EventManager and yields false.
     */
    private boolean launchAdActivity() {
        try {
            new StringBuilder(StringDecoder.decryptString("")).append(InMobiAdActivity.class.getSimpleName()).append(StringDecoder.decryptString(""));
            AdContainer mAdContainer = getAdContainer();
            if (mAdContainer == null || StringDecoder.decryptString("").equals(mAdContainer.getMarkupType())) {
                return false;
            }
            int key = InMobiAdActivity.storeAdContainer(mAdContainer);
            Intent intent = new Intent(getContext(), InMobiAdActivity.class);
            intent.putExtra(StringDecoder.decryptString(""), key);
            intent.putExtra(StringDecoder.decryptString(""), 102);
            intent.putExtra(StringDecoder.decryptString(""), StringDecoder.decryptString("").equals(this.adType) ? 200 : 201);
            intent.putExtra(StringDecoder.decryptString(""), true);
            SdkContext.startActivitySafely(getContext(), intent);
            return true;
        } catch (Exception e) {
            Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), StringDecoder.decryptString(""));
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(""));
            stringBuilder.append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            return false;
        }
    }

    @Override
    public final String getAdUnitId() {
        return StringDecoder.decryptString("");
    }

    @Override
    protected final AdContainer.RenderingProperties.PlacementType getPlacementType() {
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
    }

    @Override
    public final void onRequestFailed(final long placementId, final InMobiAdRequestStatus status) {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (placementId == InterstitialAdController.this.placementId) {
                        Logger.log(Logger.InternalLogLevel.DEBUG, InterstitialAdController.TAG, StringDecoder.decryptString("") + placementId + StringDecoder.decryptString(""));
                        for (int i = 0; i < InterstitialAdController.this.listeners.size(); i++) {
                            AdCallback listener = (AdCallback) ((WeakReference) InterstitialAdController.this.listeners.get(i)).get();
                            if (listener == null) {
                                InterstitialAdController.this.logMissingListener();
                            } else {
                                if (i < InterstitialAdController.this.listeners.size() - 1) {
                                    InterstitialAdController.this.recordAdEvent(listener, StringDecoder.decryptString(""), "");
                                }
                                InterstitialAdController.this.recordAdEvent(listener, StringDecoder.decryptString(""), "");
                            }
                        }
                        InterstitialAdController.this.notifyRequestStatus(status, true);
                    }
                } catch (Exception e) {
                    Logger.log(Logger.InternalLogLevel.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    String str = InterstitialAdController.LOG_TAG;
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(""));
                    stringBuilder.append(e.getMessage());
                    EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        });
    }

    @Override
    final void notifyRequestStatus(InMobiAdRequestStatus status, boolean abort) {
        if (1 == this.state && abort) {
            this.state = 3;
        }
        for (WeakReference<AdCallback> listenerWeakRef : this.listeners) {
            AdCallback listener = (AdCallback) listenerWeakRef.get();
            if (listener != null) {
                listener.onAdRequestFailed(status);
            } else {
                logMissingListener();
            }
        }
        this.listeners.clear();
        handleStatus(status);
        super.destroy();
    }

    @Override
    public final void handleAdLoaded(long placementId, a_2 ad) {
        try {
            super.handleAdLoaded(placementId, ad);
            Logger.log(Logger.InternalLogLevel.DEBUG, TAG, StringDecoder.decryptString("") + this.placementId);
            if (placementId == this.placementId && this.state == 2) {
                attachAvidSession(true, getRenderView());
                try {
                    renderAd(null, this.adResponseJson, null, null);
                } catch (Exception e) {
                    cancelRefresh();
                    notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), false);
                    Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), StringDecoder.decryptString(""));
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(""));
                    stringBuilder.append(e.getMessage());
                    EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        } catch (Exception e2) {
            Logger.log(Logger.InternalLogLevel.ERROR, TAG, StringDecoder.decryptString(""));
            StringBuilder stringBuilder2 = new StringBuilder(StringDecoder.decryptString(""));
            stringBuilder2.append(e2.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
        }
    }

    @Override
    public final void updateExpiry(long placementId, boolean inventoryFound, a_2 ad) {
        try {
            super.updateExpiry(placementId, inventoryFound, ad);
            if (placementId == this.placementId) {
                AdCallback listener;
                if (1 == this.state && inventoryFound) {
                    this.state = 2;
                    if (super.parseResponse(ad)) {
                        listener = getListener();
                        recordAdEvent(listener, StringDecoder.decryptString(""), "");
                        attachIasTrackers(ad);
                        if (ad.j) {
                            this.configured = true;
                            renderLoadedAd();
                            return;
                        }
                        for (WeakReference<AdCallback> listenerWeakRef : this.listeners) {
                            listener = (AdCallback) listenerWeakRef.get();
                            if (listener != null) {
                                listener.onVisibilityChanged(true);
                            } else {
                                logMissingListener();
                            }
                        }
                        return;
                    }
                    for (WeakReference<AdCallback> listenerWeakRef2 : this.listeners) {
                        listener = (AdCallback) listenerWeakRef2.get();
                        if (listener != null) {
                            listener.onVisibilityChanged(false);
                        } else {
                            logMissingListener();
                        }
                    }
                } else if (4 == this.state || 5 == this.state || 2 == this.state) {
                    this.state = 0;
                    for (WeakReference<AdCallback> listenerWeakRef22 : this.listeners) {
                        listener = (AdCallback) listenerWeakRef22.get();
                        if (listener != null) {
                            listener.onAdRequestFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE));
                        } else {
                            logMissingListener();
                        }
                    }
                    this.listeners.clear();
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.InternalLogLevel.ERROR, InMobiInterstitial.class.getSimpleName(), StringDecoder.decryptString(""));
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(""));
            stringBuilder.append(e.getMessage());
        }
    }

    /**
     * True only in state 5, which onResume sets; showAd uses it as its readiness check.
     */
    public final boolean isLoggingEnabled() {
        return this.state == 5;
    }

    @Override
    public final void logAdShown(long placementId, boolean inventoryFound) {
        super.logAdShown(placementId, inventoryFound);
        if (!inventoryFound) {
            if (placementId == this.placementId && (2 == this.state || 5 == this.state)) {
                this.state = 0;
                notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE), false);
            }
        } else if (placementId == this.placementId && 2 == this.state) {
            if (this.configured) {
                this.readyToShow = true;
                tryShow();
                return;
            }
            onResume();
        }
    }

    @Override
    final void onResume() {
        logElapsedTime();
        this.state = 5;
        int i = 0;
        while (i < this.listeners.size()) {
            AdCallback listener = (AdCallback) ((WeakReference) this.listeners.get(i)).get();
            if (listener == null) {
                logMissingListener();
            } else {
                if (i < this.listeners.size() - 1) {
                    recordAdEvent(listener, StringDecoder.decryptString(""), "");
                    recordAdEvent(listener, StringDecoder.decryptString(""), "");
                }
                listener.onAdAttached(this);
            }
            i++;
        }
        this.listeners.clear();
    }

    @Override
    public final void onRenderComplete() {
        super.onRenderComplete();
        if (this.state == 4) {
            cancelRefresh();
            Logger.log(Logger.InternalLogLevel.DEBUG, TAG,
                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
            notifyContainerReady();
            onResume();
        }
    }

    @Override
    public final void onRenderViewLoaded(RenderView renderView) {
        super.onRenderViewLoaded(renderView);
        if (this.state == 2) {
            this.state = 4;
            onDismiss();
        }
    }

    @Override
    public final void onRenderLoaded() {
        super.onRenderLoaded();
        if (this.state == 4) {
            cancelRefresh();
            this.state = 3;
            Logger.log(Logger.InternalLogLevel.DEBUG, TAG,
                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
            notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), false);
        }
    }

    @Override
    public final synchronized void onRenderViewResumed(RenderView renderView) {
        super.onRenderViewResumed(renderView);
        onListenerAttached(getListener());
    }

    @Override
    final void onListenerAttached(AdCallback listener) {
        if (this.state == 7) {
            this.notifyCount++;
            if (this.notifyCount == 1) {
                logEventName(StringDecoder.decryptString(""));
                Logger.log(Logger.InternalLogLevel.DEBUG, TAG,
                        new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
                if (listener != null) {
                    listener.onAdClicked();
                    return;
                } else {
                    logMissingListener();
                    return;
                }
            }
            this.state = 8;
        } else if (this.state == 8) {
            this.notifyCount++;
        }
    }

    @Override
    public final synchronized void onRenderViewPaused(RenderView renderView) {
        super.onRenderViewPaused(renderView);
        onListenerDetached(getListener());
    }

    @Override
    final void onListenerDetached(AdCallback listener) {
        if (this.state == 8) {
            this.notifyCount--;
            if (this.notifyCount == 1) {
                this.state = 7;
            }
        } else if (this.state == 7) {
            this.notifyCount--;
            logEventName(StringDecoder.decryptString(""));
            super.destroy();
            Logger.log(Logger.InternalLogLevel.DEBUG, TAG,
                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
            if (listener != null) {
                listener.onAdExpanded();
            } else {
                logMissingListener();
            }
        }
    }

    @Override
    public final void onTimeout() {
        logEventWithTime(StringDecoder.decryptString(""));
        if (this.adId != null) {
            getFetcher().deleteAdAsync(this.adId);
        }
        if (4 == this.state || 2 == this.state) {
            this.state = 3;
            Logger.log(Logger.InternalLogLevel.DEBUG, LOG_TAG,
                    new StringBuilder(StringDecoder.decryptString("")).append(this.placementId).toString());
            notifyRequestStatus(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), false);
        }
    }

    @Override
    final void onDismiss() {
        for (WeakReference<AdCallback> listenerWeakRef : this.listeners) {
            AdCallback listener = (AdCallback) listenerWeakRef.get();
            if (listener != null) {
                listener.onVisibilityChanged(true);
            } else {
                logMissingListener();
            }
        }
    }

    @Override
    public final String getAdKey() {
        return null;
    }

    @Override
    public final void load() {
    }

    /**
     * Returns false only when adId is null; otherwise true, or NoCachedAdException when the store
     * has no ad, or InvalidAdException when parseResponse rejects it. Both modes read the store by
     * the same adId.
     */
    private boolean fetchFromCache(boolean trigger) throws NoCachedAdException, InvalidAdException {
        a_2 ad = null;
        String adId = this.adId;
        if (adId == null) {
            return false;
        }
        // true: only look the ad up; false: take it out of the store and go on with the request
        if (trigger) {
            getFetcher();
            AdEventReporter.fetchConfig();
            ad = (a_2) AdStore2.getAdById(adId);
        } else {
            AdRequestManager fetcher = getFetcher();
            AdRequestManager.setupLogger();
            ad = (a_2) AdStore2.getAdById(adId);
            if (ad != null) {
                AdStore2.deleteAdById(adId);
            }
            // Runs whether or not an ad was found, so a new request starts even when the throw
            // below follows.
            fetcher.processRequest(fetcher.request);
        }
        if (ad == null) {
            throw new NoCachedAdException(StringDecoder.decryptString(""));
        } else if (parseResponse(ad)) {
            return true;
        } else {
            throw new InvalidAdException(StringDecoder.decryptString(""));
        }
    }

    /**
     * The event is recorded at once on the calling thread; the reset to state 0 and onAdCompleted
     * are posted to the main thread.
     */
    private void resetAndNotify(final AdCallback listener) {
        recordAdEvent(listener, StringDecoder.decryptString(""), "");
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdController.this.state = 0;
                if (listener != null) {
                    listener.onAdCompleted();
                } else {
                    InterstitialAdController.this.logMissingListener();
                }
            }
        });
    }

    @Override
    public final void setMonetizationContext(InMobiAdRequest.MonetizationContext monetizationContext) {
        super.setMonetizationContext(InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY);
    }

    @Override
    public final InMobiAdRequest.MonetizationContext getMonetizationContext() {
        return InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY;
    }

    @Override
    final void refresh() {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    InterstitialAdController.this.destroyed = false;
                    if (InterstitialAdController.this.isRequestBlocked()) {
                        InterstitialAdController.this.logEventSimple(StringDecoder.decryptString(""));
                        return;
                    }
                    InterstitialAdController.super.refresh();
                } catch (Exception e) {
                    Logger.log(Logger.InternalLogLevel.ERROR, InterstitialAdController.TAG, StringDecoder.decryptString(""));
                    String str = InterstitialAdController.LOG_TAG;
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(""));
                    stringBuilder.append(e.getMessage());
                    EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        });
    }

    @Override
    public final void onAdLoaded() {
        if (1 == this.state) {
            this.state = 9;
            if (this.loadListener != null) {
                this.loadListener.onLoadSuccess(this);
            }
            for (WeakReference<AdCallback> listenerWeakRef : this.listeners) {
                AdCallback listener = (AdCallback) listenerWeakRef.get();
                if (listener != null) {
                    load(listener);
                    return;
                }
                logMissingListener();
            }
        }
    }

    @Override
    public final void notifyAdFailed(InMobiAdRequestStatus status) {
        if (1 == this.state) {
            this.state = 3;
            if (this.loadListener != null) {
                this.loadListener.onLoadFailed(this, status);
            }
            if (this.listeners.size() > 0) {
                notifyRequestStatus(status, false);
            }
        }
    }
}
