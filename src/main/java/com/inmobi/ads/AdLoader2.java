/*
 * Drives one ad placement from request through parsing, rendering and teardown. Progress is kept
 * in an integer state field that is written both inside single-thread executor jobs and inside
 * main-thread posts. Network, store and parsing work is queued on the executor in submission
 * order, and results return to the main thread as mainHandler posts or as numbered messages to
 * AdLoaderHandler. load and requestAd start a request whose results arrive through onAdCached and
 * onAdLoaded. parseResponse splits a cached ad into adType, adResponseJson and tracker configs,
 * and renderAd or renderLoadedAd then builds the view that getAdContainer returns. A second path,
 * getSignals then processSignals, hands opaque bytes to the caller and later feeds returned bytes
 * into the same fetcher.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.inmobi.ads.AdContainer.RenderingProperties;
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode;
import com.inmobi.ads.cache.AdCacheManager;
import com.inmobi.ads.exceptions.AdRequestException;
import com.inmobi.ads.logging.EventLogger;
import com.inmobi.ads.logging.StoredEventLogger;
import com.inmobi.ads.cache.a;
import com.inmobi.ads.ViewabilityTracker;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.configs.RemoteConfig;
import com.inmobi.commons.core.configs.StringConfig;
import com.inmobi.commons.core.storage.DatabaseManager;
import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.storage2.StoredRecord;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.commons.core.utilities.Logger.InternalLogLevel;
import com.inmobi.commons.core.utilities.NetworkAvailability;
import com.inmobi.commons.core.utilities.device.ConfigState;
import com.inmobi.commons.core.utilities.device.DeviceInfo;
import com.inmobi.commons.core.utilities.uid.UidHelper;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.rendering.BlobCallback;
import com.inmobi.rendering.BlobProvider;
import com.inmobi.rendering.RenderView;
import com.inmobi.store.RecordStore;
import com.inmobi.location.LocationTracker;
import com.integralads.avid.library.inmobi.session.AbstractAvidAdSession;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Subclasses supply getAdUnitId, getAdKey, getPlacementType and processAdResponse, and may
 * override the empty hooks such as onResume, onDismiss and onRenderComplete. This class assigns
 * state only the values 0, 1, 2, 3, 10 and 11. The values 4 to 9 are only tested here: as blockers
 * in getSignals, processSignals and isRequestBlocked, or as the gate for onAdDismissed.
 */
public abstract class AdLoader2 implements AdRequestHandler.Callback, AdRequestManager.AdRequestListener, ConfigManager.ConfigListener, RenderView.Listener, BlobProvider {
    private static final String TAG = "";
    final boolean isTestMode = false;
    public boolean skipSignals = false;
    Handler mainHandler;
    ExecutorService executor;
    /**
     * Wall-clock time in ms at which the cached ad expires, copied from the cached ad by
     * parseResponse and updateExpiry. destroy sets it to -1, which makes isAdExpired fall back to
     * a window measured from fetchTime.
     */
    private long expiryTime;
    /**
     * Ad payload taken from the parsed response, with its timing placeholder already filled in.
     * renderAd, renderLoadedAd and attachIasTrackers each parse it again into an AdItemList.
     */
    String adResponseJson;
    /**
     * Overwritten by requestAd, fetchAdResponse and parseResponse. logEventWithParams adds it to
     * an event unless the caller's params already hold a value for that key.
     */
    public String signals;
    String adId;
    String adType;
    /**
     * readyToShow, configured and rendered must all be true before tryShow proceeds; destroy
     * clears all three.
     */
    boolean readyToShow;
    private boolean rendered;
    /**
     * AdData built by renderAd. getAdContainer returns it for one adType once state is outside 0
     * to 3.
     */
    AdData currentContainer;
    public String contextTag;
    AdConfig config;
    boolean configured;
    String creativeId = "";
    /**
     * View built by renderLoadedAd and reporting to renderListener rather than to this loader's
     * own listener methods.
     */
    RenderView preloadView;
    /**
     * -1 until parseResponse finds the matching flag and sets 0. Only the value 0 makes
     * renderLoadedAd attach session trackers to the preload view.
     */
    int loadResult = -1;
    public Map<String, String> extras;
    /**
     * Built by the constructor's first executor job, or by getFetcher when still null.
     * onConfigChanged pushes the new slot config into it.
     */
    private AdRequestManager fetcher;
    /**
     * Context and callback are held weakly, so the loader does not keep them alive. getContext and
     * getListener return null once they are collected, and most callbacks then do nothing.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<AdCallback> listenerRef;
    /**
     * Only message 0 is used. renderAd and renderLoadedAd remove it with cancelRefresh before
     * sending it delayed, so at most one is pending.
     */
    private TimeoutHandler refreshHandler;
    /**
     * Main-looper handler that receives the numbered messages sent by the callbacks and maps each
     * back to a method on this loader.
     */
    private AdLoaderHandler messageHandler;
    private boolean allowAutoRedirection;
    private Runnable loadTask;
    /**
     * Set when getSignals starts a fetch. While true, load refuses with
     * LOAD_CALLED_AFTER_GET_SIGNALS; only destroy clears it.
     */
    private boolean signalsRequested;
    /**
     * Created on the first getSignals fetch and reused afterwards, with its b field replaced on
     * later calls. processSignals reports INTERNAL_ERROR when it is still null.
     */
    private com.inmobi.ads.b.a responseFetcher;
    /**
     * Tracker configurations filled by parseResponse only while the set is empty, and handed to
     * every RenderView and AdData built here. Session objects are later stored into their params
     * maps.
     */
    private Set<TrackerConfig> adElements;
    private InMobiAdRequest.MonetizationContext monetizationContext;
    /**
     * Wall-clock ms when the current request began. parseResponse substitutes the time elapsed
     * since then into the payload.
     */
    private long requestStartTime;
    /**
     * Fetch time copied from the cached ad. The value 0 means nothing was fetched, which
     * isAdExpired treats as not expired.
     */
    private long fetchTime;
    /**
     * elapsedRealtime base for the durations that logEventWithTime and logElapsedTime report. It
     * stays 0 until onAdCached, a successful handleAdLoaded or renderAd sets it, so earlier
     * durations equal time since boot.
     */
    private long lastSignalTime = 0;
    /**
     * Created on first use by requestAd. onConfigChanged updates its config only once it exists.
     */
    private AdRequestHandler adRequester;
    private EventLogger eventLogger;
    /**
     * Progress marker; see the class comment for which values are assigned here. It is written
     * both from executor jobs and from main-thread posts.
     */
    int state;
    /**
     * Passed unchanged to the AdItemList that renderAd builds; no method in this class assigns it.
     */
    CacheAdContainer contentInfo;
    /**
     * Set by destroy. The callbacks check it together with getContext and drop their work once it
     * is set.
     */
    boolean destroyed = false;
    /**
     * Optional listener. onAdLoaded and notifyAdFailed call it only while state is 1.
     */
    public AdLoadListener loadListener;
    /**
     * Reset to the shared emptyJson by the constructor and by destroy, and replaced with
     * cachedAd.b() in parseResponse.
     */
    JSONObject extrasJson;

    // Listener of the preloaded render view
    private RenderView.Listener renderListener = new RenderView.Listener() {
        @Override
        public final void onRenderViewVisible(RenderView renderView) {
        }

        @Override
        public final void onSessionEnd() {
        }

        @Override
        public final void onAdDismissed() {
        }

        @Override
        public final void onAdInteracted() {
        }

        @Override
        public final void onRenderStart() {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // A render start counts only while a parsed response is waiting (state 2).
                    // tryShow also needs configured and readyToShow.
                    if (2 == state) {
                        rendered = true;
                        tryShow();
                    }
                }
            });
        }

        @Override
        public final void onRenderFailed() {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Removes the ad from the fetcher's store by id before reporting. Passing
                    // false leaves state unchanged, so a render failure does not move state 1 to
                    // 3.
                    if (adId != null) {
                        getFetcher().deleteAdAsync(adId);
                    }
                    InMobiAdRequestStatus inMobiAdRequestStatus = new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR);
                    notifyRequestStatus(inMobiAdRequestStatus, false);
                }
            });
        }

        @Override
        public final void onEvent2(String str, Map<String, Object> map) {
        }

        @Override
        public final void onRenderViewLoaded(RenderView renderView) {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // The onDismiss hook runs only while state is 2; any other state ignores the
                    // load.
                    if (2 == state) {
                        onDismiss();
                    }
                }
            });
        }

        @Override
        public final void onEventData(HashMap<Object, Object> hashMap) {
        }

        @Override
        public final void onRenderViewResumed(RenderView renderView) {
        }

        @Override
        public final void onRenderViewPaused(RenderView renderView) {
        }

        @Override
        public final void onDataUpdated(HashMap<Object, Object> hashMap) {
        }
    };
    public long placementId;
    private RenderView renderView;
    final JSONObject emptyJson = new JSONObject();

    /**
     * Builds the loader around weak references to the context and callback. Registering config
     * with ConfigManager lets onConfigChanged replace it later. The executor's first job builds
     * the fetcher, so it exists before loadTask or any later executor job runs; getFetcher still
     * guards for callers on other threads.
     */
    public AdLoader2(Context context, long j, AdCallback adCallback) {
        this.contextRef = new WeakReference<>(context);
        this.placementId = j;
        this.listenerRef = new WeakReference<>(adCallback);
        this.eventLogger = new StoredEventLogger(RecordStore.getInstance());
        this.adType = StringDecoder.decryptString("");
        this.config = new AdConfig();
        // Registered with a null listener, so changes to this config raise no callback here.
        ConfigManager.getInstance().addListener(new StringConfig(), null);
        ConfigManager.getInstance().addListener(this.config, this);
        // One worker thread, so every executor job in this class runs alone and in submission
        // order. The fetcher construction just below relies on that order.
        this.executor = Executors.newSingleThreadExecutor();
        this.executor.submit(new Runnable() {
            @Override
            public final void run() {
                AdLoader2 adLoader2 = AdLoader2.this;
                adLoader2.fetcher = new AdRequestManager(adLoader2, adLoader2.config.getSlot(getAdUnitId()), buildRequestInfo());
            }
        });
        this.messageHandler = new AdLoaderHandler(this);
        this.refreshHandler = new TimeoutHandler(this);
        this.adElements = new HashSet<>();
        // Run by load. fetchAdResponse returns only 0, -1 or -2, and the switch takes no action
        // for any of them.
        this.loadTask = new Runnable() {
            @Override
            public final void run() {
                int fetchAdResponse = fetchAdResponse();
                switch (fetchAdResponse) {
                    case -2:
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                        break;
                    default:
                        StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                        sb.append(fetchAdResponse);
                        sb.append(StringDecoder.decryptString(""));
                        break;
                }
                String str = AdLoader2.TAG;
            }
        };
        // Hands config.extras to the event manager. onConfigChanged repeats this so logging
        // follows the latest config.
        EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.extras);
        // Assigned after the fetcher job is submitted. That job does not use it, while the posts
        // made by later executor jobs do.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.configured = false;
        this.creativeId = "";
        // emptyJson is one shared instance, so every reset points at the same object.
        this.extrasJson = this.emptyJson;
        this.allowAutoRedirection = false;
        this.state = 0;
    }

    /**
     * Called by ConfigManager for the AdConfig registered in the constructor, hence the cast. The
     * slot config for getAdUnitId is pushed into the fetcher, which getFetcher creates here if
     * still null. It is pushed into adRequester only when that exists.
     */
    @Override
    public final void onConfigChanged(BaseConfig baseConfig) {
        this.config = (AdConfig) baseConfig;
        getFetcher().config = this.config.getSlot(getAdUnitId());
        AdRequestHandler adRequestHandler = this.adRequester;
        if (adRequestHandler != null) {
            adRequestHandler.config = this.config.getSlot(getAdUnitId());
        }
        EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), this.config.extras);
    }

    /**
     * Returns null when the reference was never set or the Context was collected.
     */
    public final Context getContext() {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * One entry whose value is one of two decoded flags, chosen by skipSignals. buildRequestInfo
     * stores the map as the request's extras.
     */
    protected Map<String, String> buildExtras() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), this.skipSignals ? StringDecoder.decryptString("") : StringDecoder.decryptString(""));
        return hashMap;
    }

    /**
     * Returns null once the callback is collected, and logs that each time through
     * logMissingListener.
     */
    final AdCallback getListener() {
        AdCallback adCallback = this.listenerRef.get();
        if (adCallback == null) {
            logMissingListener();
        }
        return adCallback;
    }

    final void logMissingListener() {
        Logger.log(InternalLogLevel.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        logEventName(StringDecoder.decryptString(""));
    }

    final void setListener(AdCallback adCallback) {
        this.listenerRef = new WeakReference<>(adCallback);
    }

    /**
     * State 1 is never expired. With expiryTime -1, the ad expires once more than windowSeconds
     * has passed since fetchTime: windowSeconds 3600 and a fetch 3,700,000 ms ago give 3,700,000 >
     * 3,600,000, so true. Otherwise expiryTime is an absolute deadline, and it is checked only
     * when fetchTime is non-zero.
     */
    public final boolean isAdExpired() {
        if (1 == this.state) {
            return false;
        }
        if (this.expiryTime == -1) {
            return (this.fetchTime != 0 && System.currentTimeMillis() - this.fetchTime > TimeUnit.SECONDS.toMillis((long) this.config.getSlot(getAdUnitId()).windowSeconds));
        }
        if (this.fetchTime == 0 || System.currentTimeMillis() <= this.expiryTime) {
            return false;
        }
        return true;
    }

    /**
     * Lazily builds the fetcher from the current slot config and a fresh request. The
     * constructor's executor job normally builds it first.
     */
    public final AdRequestManager getFetcher() {
        if (this.fetcher == null) {
            this.fetcher = new AdRequestManager(this, this.config.getSlot(getAdUnitId()), buildRequestInfo());
        }
        return this.fetcher;
    }

    /**
     * Chooses the container by adType. In the branch marked c = 1 it returns the render view,
     * creating it if needed, in any state except 0, 1 and 3. In the branch marked c = 2 it returns
     * currentContainer only in states other than 0 to 3. Any other type, or a blocked state, gives
     * null.
     */
    final AdContainer getAdContainer() {
        String str = this.adType;
        // 65535 is (char) -1 and marks "no match". The hashCode test followed by equals is the
        // usual form of a switch on strings.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1084172778) {
            if (hashCode == 3213227 && str.equals(StringDecoder.decryptString(""))) {
                c = 1;
            }
        } else if (str.equals(StringDecoder.decryptString(""))) {
            c = 2;
        }
        switch (c) {
            case 1:
                if (!(this.state == 0 || 1 == this.state || 3 == this.state)) {
                    return getRenderView();
                }
                break;
            case 2:
                if (!(this.state == 0 || 1 == this.state || 3 == this.state || 2 == this.state)) {
                    return this.currentContainer;
                }
                break;
        }
        return null;
    }

    /**
     * Builds a new view only when none exists or the old one reports isDestroyed, and only while a
     * Context is alive. Without a Context it returns whatever it holds, which may be null or
     * destroyed. A new view is initialised with this loader as listener and the current placement,
     * creative id and redirection flag.
     */
    protected RenderView getRenderView() {
        if ((this.renderView == null || this.renderView.isDestroyed.get()) && getContext() != null) {
            this.renderView = new RenderView(getContext(), new RenderingProperties(getPlacementType()), this.adElements, this.adId);
            this.renderView.init(this, this.config);
            this.renderView.setPlacementId(this.placementId);
            this.renderView.setCreativeId(this.creativeId);
            this.renderView.setAllowAutoRedirection(this.allowAutoRedirection);
        }
        return this.renderView;
    }

    /**
     * Copies fetch time, expiry, id and signals from the cached ad, then derives adType, the
     * payload and tracker configs from the JSON in its field c. It returns true only when a usable
     * payload was found; handleAdLoaded relies on that result to move to state 2.
     */
    public boolean parseResponse(a_2 cachedAd) {
        boolean z = false;
        try {
            // Throws JSONException when field c is not a JSON object. The catch at the end turns
            // that into a false result.
            JSONObject jSONObject = new JSONObject(cachedAd.c);
            this.fetchTime = cachedAd.e;
            this.expiryTime = cachedAd.c();
            this.adId = cachedAd.g;
            this.signals = cachedAd.h;
            // An empty or missing type becomes a decoded default. Two recognised values map to
            // their own decoded names, and anything else maps to a decoded fallback, so adType
            // always ends up as one of these decoded names.
            String optString = jSONObject.optString(StringDecoder.decryptString(""));
            char c = 65535;
            if (optString == null || optString.length() == 0) {
                optString = StringDecoder.decryptString("");
            } else {
                int hashCode = optString.hashCode();
                if (hashCode != -1084172778) {
                    if (hashCode == 3213227 && optString.equals(StringDecoder.decryptString(""))) {
                        c = 1;
                    }
                } else if (optString.equals(StringDecoder.decryptString(""))) {
                    c = 2;
                }
                switch (c) {
                    case 1:
                        optString = StringDecoder.decryptString("");
                        break;
                    case 2:
                        optString = StringDecoder.decryptString("");
                        break;
                    default:
                        optString = StringDecoder.decryptString("");
                        break;
                }
            }
            this.adType = optString;
            // Defaults to false when the key is absent. getRenderView and the preload view copy it
            // into each view they create.
            this.allowAutoRedirection = jSONObject.optBoolean(StringDecoder.decryptString(""), false);
            this.extrasJson = cachedAd.b();
            // Returns false before the payload is read when the type matches this decoded name,
            // leaving any earlier adResponseJson in place.
            if (StringDecoder.decryptString("").equals(this.adType)) {
                return false;
            }
            // One type carries its payload as a nested JSON object, re-serialized to text; the
            // others carry a string that is trimmed. A missing key throws JSONException, and the
            // parse ends with false.
            if (StringDecoder.decryptString("").equals(this.adType)) {
                this.adResponseJson = jSONObject.getJSONObject(StringDecoder.decryptString("")).toString();
            } else {
                this.adResponseJson = jSONObject.getString(StringDecoder.decryptString("")).trim();
            }
            // z becomes true only for a non-empty payload of a type other than the one excluded
            // here.
            if (this.adResponseJson == null || this.adResponseJson.length() == 0 || StringDecoder.decryptString("").equals(this.adType)) {
                z = false;
            } else {
                // Fills the placeholder with the time since requestStartTime: a request started at
                // 1,000,000 ms and parsed at 1,000,450 ms inserts 450.
                this.adResponseJson = this.adResponseJson.replace(StringDecoder.decryptString(""), String.valueOf(System.currentTimeMillis() - this.requestStartTime));
                z = true;
            }
            this.creativeId = jSONObject.optString(StringDecoder.decryptString(""), "");
            // Trackers are added only while the set is empty, so a later parse keeps the first
            // response's trackers until destroy clears them.
            if (this.adElements.isEmpty()) {
                if (jSONObject.has(StringDecoder.decryptString(""))) {
                    // Type-1 tracker built from the array by parseFlags. Its params may be null
                    // when no element holds the nested object. initMoat receives the Application
                    // only when the context is an Activity.
                    TrackerConfig trackerConfig = new TrackerConfig(1);
                    trackerConfig.params = ParamMapParser.parseFlags(jSONObject.getJSONArray(StringDecoder.decryptString("")));
                    this.adElements.add(trackerConfig);
                    Context context = getContext();
                    if (context != null && (context instanceof Activity)) {
                        MoatTrackerFactory.initMoat(((Activity) context).getApplication());
                    }
                    if (trackerConfig.params != null) {
                        StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                        sb.append(trackerConfig.params.toString());
                    }
                }
                // Type-3 tracker, added only when the nested boolean is true. The name read from
                // the nested object, or a decoded default, is mapped through a second string
                // switch to one of three decoded values and stored in a fresh params map.
                if (jSONObject.has(StringDecoder.decryptString(""))) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject(StringDecoder.decryptString(""));
                    String decryptString = StringDecoder.decryptString("");
                    if (jSONObject2.has(StringDecoder.decryptString(""))) {
                        decryptString = jSONObject2.getString(StringDecoder.decryptString(""));
                    }
                    if (jSONObject2.has(StringDecoder.decryptString("")) && jSONObject2.getBoolean(StringDecoder.decryptString(""))) {
                        TrackerConfig trackerConfig2 = new TrackerConfig(3);
                        Map<String, Object> hashMap = new HashMap<>();
                        char c2 = 65535;
                        int hashCode2 = decryptString.hashCode();
                        if (hashCode2 != 112202875) {
                            if (hashCode2 == 1425678798 && decryptString.equals(StringDecoder.decryptString(""))) {
                                c2 = 1;
                            }
                        } else if (decryptString.equals(StringDecoder.decryptString(""))) {
                            c2 = 2;
                        }
                        switch (c2) {
                            case 1:
                                decryptString = StringDecoder.decryptString("");
                                break;
                            case 2:
                                decryptString = StringDecoder.decryptString("");
                                break;
                            default:
                                decryptString = StringDecoder.decryptString("");
                                break;
                        }
                        hashMap.put(StringDecoder.decryptString(""), decryptString);
                        trackerConfig2.params = hashMap;
                        if (trackerConfig2.params != null) {
                            StringBuilder sb2 = new StringBuilder(StringDecoder.decryptString(""));
                            sb2.append(trackerConfig2.params.toString());
                        }
                        this.adElements.add(trackerConfig2);
                    }
                    // Type-6 tracker, added only when image caching is enabled in config and the
                    // nested flag is true. Its params hold the string list built by
                    // StringArrayParser.
                    if (jSONObject2.has(StringDecoder.decryptString("")) && this.config.imageConfig.cacheEnabled) {
                        JSONObject jSONObject3 = jSONObject2.getJSONObject(StringDecoder.decryptString(""));
                        if (jSONObject3.has(StringDecoder.decryptString("")) && jSONObject3.getBoolean(StringDecoder.decryptString(""))) {
                            TrackerConfig trackerConfig3 = new TrackerConfig(6);
                            trackerConfig3.params = StringArrayParser.parseStringArray(jSONObject3.getJSONArray(StringDecoder.decryptString("")));
                            if (getContext() != null) {
                                MoatTrackerFactory.initMoat((Application) getContext().getApplicationContext());
                            }
                            this.adElements.add(trackerConfig3);
                        }
                    }
                }
                // loadResult becomes 0 only when the key is present with the matching value.
                if (jSONObject.has(StringDecoder.decryptString("")) && StringDecoder.decryptString("").equals(jSONObject.getString(StringDecoder.decryptString("")))) {
                    this.loadResult = 0;
                }
            }
        } catch (JSONException e) {
            // An exception after z was set, such as a malformed tracker array, still returns true,
            // so the ad proceeds with the trackers added so far.
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } catch (IllegalArgumentException e2) {
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
        }
        return z;
    }

    /**
     * May be called on any thread. It repackages the placement id and flag as message 4, so
     * logAdShown runs on the main looper. The call is dropped once the loader is destroyed or the
     * context is gone.
     */
    @Override
    public final void onAssetsReady(long j, boolean z) {
        if (!this.destroyed && getContext() != null) {
            Message obtain = Message.obtain();
            obtain.what = 4;
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decryptString(""), j);
            bundle.putBoolean(StringDecoder.decryptString(""), z);
            obtain.setData(bundle);
            this.messageHandler.sendMessage(obtain);
        }
    }

    protected void logAdShown(long j, boolean z) {
        StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
        sb.append(z);
        sb.append(StringDecoder.decryptString(""));
        sb.append(j);
        sb.append(StringDecoder.decryptString(""));
    }

    /**
     * lastSignalTime is stamped on the calling thread before the message is sent. Message 1
     * carries true here, so updateExpiry's flag test passes on this path.
     */
    @Override
    public final void onAdCached(long j, a_2 cachedAd) {
        if (!this.destroyed && getContext() != null) {
            this.lastSignalTime = SystemClock.elapsedRealtime();
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = cachedAd;
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decryptString(""), j);
            bundle.putBoolean(StringDecoder.decryptString(""), true);
            obtain.setData(bundle);
            this.messageHandler.sendMessage(obtain);
        }
    }

    /**
     * Refreshes fetchTime and expiryTime only for this placement, only while a request is pending
     * (state 1), and only when the flag is set.
     */
    protected void updateExpiry(long j, boolean z, a_2 cachedAd) {
        if (j == this.placementId && 1 == this.state && z) {
            this.fetchTime = cachedAd.e;
            this.expiryTime = cachedAd.c();
        }
    }

    /**
     * Message 2 carries the cached ad to handleAdLoaded on the main looper.
     */
    @Override
    public final void onAdLoaded(long j, a_2 cachedAd) {
        if (!this.destroyed && getContext() != null) {
            Message obtain = Message.obtain();
            obtain.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decryptString(""), j);
            obtain.setData(bundle);
            obtain.obj = cachedAd;
            this.messageHandler.sendMessage(obtain);
        }
    }

    /**
     * Ignores results for other placements and any result arriving outside state 1, for example
     * after a timeout or destroy. On a good parse it records an event, restarts the elapsed clock
     * and moves to state 2. On a bad parse it reports INTERNAL_ERROR with true, which moves state
     * 1 to 3.
     */
    protected void handleAdLoaded(long j, a_2 cachedAd) {
        if (j == this.placementId && this.state == 1) {
            if (parseResponse(cachedAd)) {
                recordAdEvent(getListener(), StringDecoder.decryptString(""), "");
                this.lastSignalTime = SystemClock.elapsedRealtime();
                this.state = 2;
                return;
            }
            logEventWithTime(StringDecoder.decryptString(""));
            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true);
        }
    }

    /**
     * Posted to the main thread and applied only to this placement. Passing true moves a pending
     * request (state 1) to 3. Exceptions inside are reported, not rethrown.
     */
    @Override
    public void onRequestFailed(final long j, final InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (!this.destroyed && getContext() != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (j == placementId) {
                            recordAdEvent(getListener(), StringDecoder.decryptString(""), "");
                            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                            sb.append(placementId);
                            sb.append(StringDecoder.decryptString(""));
                            Logger.log(InternalLogLevel.DEBUG, StringDecoder.decryptString(""), sb.toString());
                            notifyRequestStatus(inMobiAdRequestStatus, true);
                        }
                    } catch (Exception e) {
                        Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                        String str = AdLoader2.TAG;
                        StringBuilder sb2 = new StringBuilder(StringDecoder.decryptString(""));
                        sb2.append(e.getMessage());
                        com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                }
            });
        }
    }

    /**
     * With z true, a pending request (state 1) becomes 3; with false, state is unchanged. Callers
     * pass false for LOAD_CALLED_AFTER_GET_SIGNALS, AD_ACTIVE, FETCHING_SIGNALS_STATE_ERROR and
     * render failures. The callback is told first, then handleStatus logs.
     */
    void notifyRequestStatus(InMobiAdRequestStatus inMobiAdRequestStatus, boolean z) {
        if (this.state == 1 && z) {
            this.state = 3;
        }
        AdCallback listener = getListener();
        if (listener != null) {
            listener.onAdRequestFailed(inMobiAdRequestStatus);
        }
        handleStatus(inMobiAdRequestStatus);
    }

    /**
     * Logs one event per listed status code, with the elapsed time since lastSignalTime. Codes not
     * listed, such as LOAD_CALLED_AFTER_GET_SIGNALS or INVALID_RESPONSE_IN_LOAD, log nothing.
     */
    final void handleStatus(InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (StatusCode.NO_FILL.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
            return;
        }
        if (StatusCode.SERVER_ERROR.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.NETWORK_UNREACHABLE.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.AD_ACTIVE.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.REQUEST_PENDING.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.REQUEST_INVALID.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.REQUEST_TIMED_OUT.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.EARLY_REFRESH_REQUEST.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.INTERNAL_ERROR.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        } else if (StatusCode.MONETIZATION_DISABLED.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventWithTime(StringDecoder.decryptString(""));
        }
    }

    public void setMonetizationContext(InMobiAdRequest.MonetizationContext monetizationContext2) {
        this.monetizationContext = monetizationContext2;
    }

    public InMobiAdRequest.MonetizationContext getMonetizationContext() {
        return this.monetizationContext;
    }

    /**
     * Referencing the two class literals makes the runtime resolve RecyclerView and Picasso. If
     * either is absent from the app, NoClassDefFoundError is caught and true is returned.
     */
    static boolean areDependenciesMissing() {
        try {
            RecyclerView.class.getName();
            Picasso.class.getName();
            return false;
        } catch (NoClassDefFoundError unused) {
            return true;
        }
    }

    /**
     * Network is checked on the calling thread, and a failure there moves state 1 to 3 if a
     * request was pending. After getSignals, load is refused without changing state. Otherwise
     * loadTask runs fetchAdResponse on the executor, after any job queued before it.
     */
    public void load() {
        logEventName(StringDecoder.decryptString(""));
        if (!NetworkAvailability.isAvailable()) {
            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.NETWORK_UNREACHABLE), true);
        } else if (this.signalsRequested) {
            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.LOAD_CALLED_AFTER_GET_SIGNALS), false);
        } else {
            this.executor.execute(this.loadTask);
        }
    }

    /**
     * Accepts bytes only in state 11, which getSignals sets after delivering bytes. Every other
     * state is answered through a main-thread post. Those replies leave state unchanged except
     * REQUEST_PENDING in state 1, which passes true and so moves state to 3.
     */
    final void processSignals(final byte[] bArr) {
        boolean handled;
        // destroy runs synchronously, so the status posted afterwards reaches a loader already
        // reset to state 0.
        if (ConfigState.isConfigDisabled()) {
            destroy();
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.MONETIZATION_DISABLED), false);
                }
            });
            handled = true;
        } else {
            // States 6 to 8 get AD_ACTIVE, state 10 gets FETCHING_SIGNALS_STATE_ERROR, and every
            // state other than 1 and 11 gets INTERNAL_ERROR.
            switch (this.state) {
                case 1:
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.REQUEST_PENDING), true);
                        }
                    });
                    handled = true;
                    break;
                case 6:
                case 7:
                case 8:
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.AD_ACTIVE), false);
                        }
                    });
                    handled = true;
                    break;
                case 10:
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.FETCHING_SIGNALS_STATE_ERROR), false);
                        }
                    });
                    handled = true;
                    break;
                case 11:
                    handled = false;
                    break;
                default:
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), false);
                        }
                    });
                    handled = true;
                    break;
            }
        }
        if (handled) {
            return;
        }
        // These two checks run on the calling thread. State is 11 here, so passing true does not
        // change it.
        if (bArr == null || bArr.length == 0) {
            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INVALID_RESPONSE_IN_LOAD), true);
        } else if (this.responseFetcher == null) {
            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true);
        } else {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    com.inmobi.ads.b.a adResponseFetcher = responseFetcher;
                    try {
                        logTiming(StringDecoder.decryptString(""), adResponseFetcher.c);
                        // State moves to 1 before decoding, so a later handleAdLoaded for this
                        // placement accepts the result, and a failure below moves state to 3.
                        state = 1;
                        if (adResponseFetcher.d == null) {
                            throw new IllegalStateException(StringDecoder.decryptString(""));
                        }
                        com.inmobi.ads.b.b adResponseSerializer = adResponseFetcher.d;
                        // Bytes are decoded by the serializer's a_3. A null or empty result leaves
                        // adResponse null and throws, as does a missing serializer.
                        byte[] decoded = adResponseSerializer.a_3.decode(bArr);
                        AdResponse adResponse = null;
                        if (decoded != null && decoded.length != 0) {
                            NetworkResponse networkResponse = new NetworkResponse();
                            networkResponse.setResponseBytes(decoded);
                            adResponse = new AdResponse(adResponseSerializer.a_3, networkResponse);
                        }
                        if (adResponse == null) {
                            throw new IllegalStateException(StringDecoder.decryptString(""));
                        }
                        // The decoded response goes to onSuccess of the fetcher reached through
                        // field a of the response fetcher.
                        adResponseFetcher.a.getFetcher().onSuccess(adResponse);
                    } catch (Exception unused) {
                        // Both IllegalStateExceptions, and any other failure, end here and post
                        // INTERNAL_ERROR with true, moving state 1 to 3.
                        mainHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Answers through onStatusReceived rather than onAdRequestFailed, and never changes state when
     * it refuses. Each refusal records an event and logs the wall-clock time spent since entry.
     */
    final void getSignals() {
        final AdCallback listener = getListener();
        final long currentTimeMillis = System.currentTimeMillis();
        if (!NetworkAvailability.isAvailable()) {
            if (listener != null) {
                listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.NETWORK_UNREACHABLE));
            }
            recordAdEvent(listener, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            logTiming(StringDecoder.decryptString(""), currentTimeMillis);
            return;
        }
        // States 1, 2 and 4 count as loading. States 6 to 8 leave the switch and get the AD_ACTIVE
        // reply at the end. State 10 means a fetch is already running, and every other state
        // starts a new fetch.
        switch (this.state) {
            case 1:
            case 2:
            case 4:
                if (listener != null) {
                    listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.GET_SIGNALS_CALLED_WHILE_LOADING));
                }
                recordAdEvent(listener, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                logTiming(StringDecoder.decryptString(""), currentTimeMillis);
                return;
            case 6:
            case 7:
            case 8:
                break;
            case 10:
                if (listener != null) {
                    listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.FETCHING_SIGNALS_STATE_ERROR));
                }
                recordAdEvent(listener, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                logTiming(StringDecoder.decryptString(""), currentTimeMillis);
                return;
            default:
                // Set before the job is queued, so a load issued right after this call is already
                // refused.
                this.signalsRequested = true;
                logEventName(StringDecoder.decryptString(""));
                this.executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // State 10 is set inside the job. A second getSignals made before this job
                        // starts still sees the old state and queues another fetch.
                        state = 10;
                        // The response fetcher is created once. Later calls only replace its b
                        // field with the value a.a(extras) returns.
                        final String stringValue = a.a(extras);
                        if (responseFetcher == null) {
                            responseFetcher = new com.inmobi.ads.b.a(AdLoader2.this, stringValue);
                        } else {
                            responseFetcher.b = stringValue;
                        }
                        // Without a listener nothing is fetched and state stays 10, so later
                        // getSignals and processSignals calls get FETCHING_SIGNALS_STATE_ERROR.
                        if (listener != null) {
                            try {
                                byte[] fetchResponse = responseFetcher.a();
                                if (fetchResponse == null) {
                                    state = 3;
                                    listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR));
                                    recordAdEvent(getListener(), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                    logTiming(StringDecoder.decryptString(""), currentTimeMillis);
                                    return;
                                }
                                // onBytesReceived and onStatusReceived run here on the executor
                                // thread, not the main thread. State 11 is the only state
                                // processSignals accepts.
                                listener.onBytesReceived(fetchResponse);
                                state = 11;
                                recordAdEvent(getListener(), StringDecoder.decryptString(""), "");
                                logTiming(StringDecoder.decryptString(""), currentTimeMillis);
                            } catch (com.inmobi.ads.a.b unused) {
                                // An exception of type com.inmobi.ads.a.b ends in state 3 with
                                // GDPR_COMPLIANCE_ENFORCED; no other exception type is caught
                                // here.
                                state = 3;
                                listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.GDPR_COMPLIANCE_ENFORCED));
                            }
                        }
                    }
                });
                return;
        }
        // Reached only from states 6 to 8.
        if (listener != null) {
            listener.onStatusReceived(new InMobiAdRequestStatus(StatusCode.AD_ACTIVE));
        }
        recordAdEvent(listener, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        logTiming(StringDecoder.decryptString(""), currentTimeMillis);
    }

    /**
     * Reports wall-clock ms since start under a single key through onEvent: start 1,000 and now
     * 1,250 give 250.
     */
    private void logTiming(String str, long j) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), Long.valueOf(System.currentTimeMillis() - j));
        onEvent(str, hashMap);
    }

    /**
     * Returns true when a new request must not start, after telling the caller through onAdFailed
     * or onAdReady. Both of those log and then message the main looper. In state 2 the answer
     * depends on adType: one type still counts as pending, the other as ready, and any other type
     * falls through to the check for states 5 and 9.
     */
    final boolean isRequestBlocked() {
        if (1 == this.state) {
            onAdFailed(this.placementId, new InMobiAdRequestStatus(StatusCode.REQUEST_PENDING));
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(this.placementId);
            Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), sb.toString());
            return true;
        } else if (8 == this.state || 7 == this.state) {
            onAdFailed(this.placementId, new InMobiAdRequestStatus(StatusCode.AD_ACTIVE));
            StringBuilder sb2 = new StringBuilder(StringDecoder.decryptString(""));
            sb2.append(this.placementId);
            Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), sb2.toString());
            return true;
        } else {
            if (2 == this.state) {
                if (StringDecoder.decryptString("").equals(this.adType)) {
                    onAdFailed(this.placementId, new InMobiAdRequestStatus(StatusCode.REQUEST_PENDING));
                    StringBuilder sb3 = new StringBuilder(StringDecoder.decryptString(""));
                    sb3.append(this.placementId);
                    Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), sb3.toString());
                    return true;
                } else if (StringDecoder.decryptString("").equals(this.adType)) {
                    onAdReady(this.placementId);
                    return true;
                }
            }
            if (5 != this.state && 9 != this.state) {
                return false;
            }
            onAdReady(this.placementId);
            return true;
        }
    }

    /**
     * State becomes 1 on the calling thread before the job is queued, so isRequestBlocked and
     * getSignals see the request as pending at once. When reportingEnabled is true, the job ends
     * with no callback and state stays 1.
     */
    public void requestAd(final boolean z) {
        logEventName(StringDecoder.decryptString(""));
        this.state = 1;
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (!NetworkAvailability.isAvailable()) {
                        onAdFailed(placementId, new InMobiAdRequestStatus(StatusCode.NETWORK_UNREACHABLE));
                        return;
                    }
                    LocationTracker.getInstance().sendBeacon();
                    UidHelper.getInstance();
                    UidHelper.refreshUids();
                    RemoteConfig remoteConfig = new RemoteConfig();
                    ConfigManager.getInstance().addListener(remoteConfig, null);
                    if (!remoteConfig.reportingEnabled) {
                        AdLoader2.this.requestStartTime = System.currentTimeMillis();
                        try {
                            // Created once; onConfigChanged keeps its config current afterwards.
                            if (AdLoader2.this.adRequester == null) {
                                AdLoader2.this.adRequester = new AdRequestHandler(AdLoader2.this, AdLoader2.this.config.getSlot(getAdUnitId()));
                            }
                            // The flag and config.minBatch are passed through unchanged, and the
                            // returned value replaces signals.
                            AdLoader2.this.signals = AdLoader2.this.adRequester.fetchAd(AdLoader2.this.buildRequestInfo(), z, AdLoader2.this.config.minBatch);
                        } catch (AdRequestException e) {
                            String str = AdLoader2.TAG;
                            e.getMessage();
                            // A refused request is reported as EARLY_REFRESH_REQUEST only when
                            // adRequester.hasAds is false. Otherwise the exception is dropped and
                            // state stays 1.
                            if (!AdLoader2.this.adRequester.hasAds) {
                                onAdFailed(AdLoader2.this.placementId, new InMobiAdRequestStatus(StatusCode.EARLY_REFRESH_REQUEST));
                            }
                        }
                    }
                } catch (Exception e2) {
                    Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    String str2 = AdLoader2.TAG;
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decryptString(""));
                    sb2.append(e2.getMessage());
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
                }
            }
        });
    }

    /**
     * Same as requestAd(false).
     */
    void refresh() {
        requestAd(false);
    }

    /**
     * Runs on the executor from loadTask. It returns 0 when a request was attempted, even one
     * refused as too early, -1 when reportingEnabled is set, and -2 on any other exception after
     * reporting it.
     */
    protected int fetchAdResponse() {
        try {
            this.state = 1;
            LocationTracker.getInstance().sendBeacon();
            UidHelper.getInstance();
            UidHelper.refreshUids();
            RemoteConfig remoteConfig = new RemoteConfig();
            // A new RemoteConfig is registered with ConfigManager before its reportingEnabled flag
            // is read.
            ConfigManager.getInstance().addListener(remoteConfig, null);
            if (!remoteConfig.reportingEnabled) {
                AdServerRequest requestInfo = buildRequestInfo();
                this.requestStartTime = System.currentTimeMillis();
                AdRequestManager fetcher2 = getFetcher();
                try {
                    // Compared, after multiplying by 1000, with the ms since the fetcher's last
                    // request.
                    int minBatch = this.config.minBatch;
                    AdRequestManager.flushPending();
                    fetcher2.request = requestInfo;
                    String fetched;
                    // The store is consulted first only when the request's pageUrl matches a
                    // decoded value. Otherwise the result comes from fetchFromCache.
                    if (StringDecoder.decryptString("").equals(fetcher2.request.pageUrl)) {
                        AdRequestManager.setupLogger();
                        List<a_2> cachedAds = fetcher2.store.getAds(fetcher2.request.timestamp, fetcher2.request.contentId, fetcher2.request.monetizationContext, a.a(fetcher2.request.extraParams));
                        // Example: minBatch 20 and 5,000 ms since the fetcher's last request give
                        // 5,000 < 20,000. The request is refused with AdRequestException, caught
                        // below and posted as EARLY_REFRESH_REQUEST.
                        if (cachedAds.size() == 0) {
                            // Nothing cached and the previous request was too recent
                            if (SystemClock.elapsedRealtime() - fetcher2.requestStartTime < minBatch * 1000) {
                                throw new AdRequestException(StringDecoder.decryptString(""));
                            }
                            fetched = fetcher2.requestAd(fetcher2.request, fetcher2.request.getExtra().equals(StringDecoder.decryptString("")));
                        } else {
                            // With cached ads present the first one is used, and its h field
                            // becomes the result. When its e() value matches, onAdCached and
                            // notifyAssets are called directly; otherwise fetchFromCache runs
                            // instead.
                            fetched = cachedAds.get(0).h;
                            if (StringDecoder.decryptString("").equalsIgnoreCase(cachedAds.get(0).e())) {
                                fetcher2.listener.onAdCached(fetcher2.request.timestamp, cachedAds.get(0));
                                fetcher2.notifyAssets(cachedAds);
                            } else {
                                fetched = fetcher2.fetchFromCache();
                            }
                        }
                    } else {
                        fetched = fetcher2.fetchFromCache();
                    }
                    // This event, with the SDK version and the request extra, is logged through
                    // the fetcher's listener whether or not the ad came from the store.
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.decryptString(""), InMobiSdk.getVersion());
                    hashMap.put(StringDecoder.decryptString(""), fetcher2.request.getExtra());
                    fetcher2.listener.onEvent(StringDecoder.decryptString(""), hashMap);
                    this.signals = fetched;
                    recordAdEvent(getListener(), StringDecoder.decryptString(""), "");
                    if (this.skipSignals) {
                        logEventName(StringDecoder.decryptString(""));
                    }
                } catch (AdRequestException e) {
                    e.getMessage();
                    // Posted to the main thread, unlike the disabled branch below, which calls
                    // notifyRequestStatus directly on the executor.
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            onAdFailed(placementId, new InMobiAdRequestStatus(StatusCode.EARLY_REFRESH_REQUEST));
                        }
                    });
                }
                return 0;
            } else {
                logEventName(StringDecoder.decryptString(""));
                Logger.log(InternalLogLevel.ERROR, TAG, StringDecoder.decryptString(""));
                notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.MONETIZATION_DISABLED), true);
                return -1;
            }
        } catch (Exception e2) {
            Logger.log(InternalLogLevel.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(e2.getMessage());
            com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
            return -2;
        }
    }

    /**
     * Static JSON helpers used while parsing tracker data.
     */
    static final class ParamMapParser {
        /**
         * Numbers entries from 1: prefix u and array [x, y] give keys u1 and u2. Object keys are
         * added last and overwrite any equal numbered key. An exception stops the filling and
         * returns the entries added so far.
         */
        static HashMap<String, String> buildParamMap(String str, String str2, JSONArray jSONArray, JSONArray jSONArray2, JSONObject jSONObject) {
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                if (jSONArray != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(i + 1);
                        hashMap.put(sb.toString(), jSONArray.getString(i));
                    }
                }
                if (jSONArray2 != null) {
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str2);
                        sb2.append(i2 + 1);
                        hashMap.put(sb2.toString(), jSONArray2.getString(i2));
                    }
                }
                if (jSONObject != null) {
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String str3 = keys.next();
                        hashMap.put(str3, jSONObject.optString(str3));
                    }
                }
            } catch (Exception e) {
                String str4 = AdLoader2.TAG;
                StringBuilder sb3 = new StringBuilder(StringDecoder.decryptString(""));
                sb3.append(e.getMessage());
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            }
            return hashMap;
        }

        /**
         * Uses the first array element that holds the nested object. It returns null when no
         * element does, when an element is not an object, or when the required boolean is missing
         * or not boolean, since getBoolean then throws JSONException. The other five entries are
         * optional and come out as null or false.
         */
        static Map<String, Object> parseFlags(JSONArray jSONArray) {
            try {
                JSONObject jSONObject = null;
                int i = 0;
                while (true) {
                    if (i >= jSONArray.length()) {
                        break;
                    }
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    if (jSONObject2.has(StringDecoder.decryptString(""))) {
                        jSONObject = jSONObject2.getJSONObject(StringDecoder.decryptString(""));
                        break;
                    }
                    i++;
                }
                if (jSONObject == null) {
                    return null;
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decryptString(""), Boolean.valueOf(jSONObject.getBoolean(StringDecoder.decryptString(""))));
                hashMap.put(StringDecoder.decryptString(""), Boolean.valueOf(jSONObject.optBoolean(StringDecoder.decryptString(""), false)));
                hashMap.put(StringDecoder.decryptString(""), jSONObject.optString(StringDecoder.decryptString(""), null));
                hashMap.put(StringDecoder.decryptString(""), jSONObject.optJSONArray(StringDecoder.decryptString("")));
                hashMap.put(StringDecoder.decryptString(""), jSONObject.optJSONArray(StringDecoder.decryptString("")));
                hashMap.put(StringDecoder.decryptString(""), jSONObject.optJSONObject(StringDecoder.decryptString("")));
                return hashMap;
            } catch (JSONException e) {
                String str = AdLoader2.TAG;
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e.getMessage());
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                return null;
            }
        }
    }

    /**
     * Runs on the main thread and sets state 3 even after destroy, before logging. When the
     * callback is alive, one ad unit id gets a recorded event and onAdCompleted; every other id
     * gets onAdRequestFailed with INTERNAL_ERROR.
     */
    private void notifyListener(final String str, final WeakReference<AdCallback> weakReference) {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                state = 3;
                logEventWithTime(str);
                if (destroyed) {
                    String tag = AdLoader2.TAG;
                    return;
                }
                AdCallback adCallback = weakReference.get();
                if (adCallback != null) {
                    if (StringDecoder.decryptString("").equals(getAdUnitId())) {
                        recordAdEvent(adCallback, StringDecoder.decryptString(""), "");
                        adCallback.onAdCompleted();
                        return;
                    }
                    adCallback.onAdRequestFailed(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR));
                    return;
                }
                logMissingListener();
            }
        });
    }

    /**
     * Branches on adType; any other type does nothing. The markup branch loads the payload into
     * the render view on the main thread and arms the timeout. The other branch builds an AdData
     * from adResponseJson and, once it is ready, stores it in currentContainer and posts the
     * caller's runnable to the given looper.
     */
    final void renderAd(AdCallback adCallback, final String str, final Runnable runnable, final Looper looper) {
        if (StringDecoder.decryptString("").equals(this.adType)) {
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    getRenderView().loadHtml(str);
                    cancelRefresh();
                    // timeoutSeconds 30 schedules message 0 in 30,000 ms.
                    refreshHandler.sendEmptyMessageDelayed(0, (long) (config.networkConfig.timeoutSeconds * 1000));
                }
            });
            return;
        }
        if (StringDecoder.decryptString("").equals(this.adType)) {
            final WeakReference<AdCallback> weakReference = new WeakReference<>(adCallback);
            try {
                this.lastSignalTime = SystemClock.elapsedRealtime();
                // A false isReady or a missing context also ends in notifyListener below, so every
                // failed build leaves state at 3.
                AdItemList adItemList = new AdItemList(getPlacementType(), new JSONObject(this.adResponseJson), this.config, this.contentInfo);
                if (adItemList.isReady() && getContext() != null) {
                    AdData adData = AdData.Factory.create(getContext(), new RenderingProperties(getPlacementType()), adItemList, this.adId, this.signals, this.adElements, this.config, this.placementId, this.allowAutoRedirection, this.creativeId);
                    // Maps container events to the callback: 0 closed, 1 displayed with a recorded
                    // event, 3 cancels the timeout, 4 posts onTimeout, 5 clicked. Event 2 and any
                    // other value are ignored.
                    adData.setStateListener(new AdData.StateListener() {
                        @Override
                        public final void onStateChanged(byte event) {
                            AdCallback callback = weakReference.get();
                            if (callback == null) {
                                logMissingListener();
                                return;
                            }
                            switch (event) {
                                case 0:
                                    callback.onAdClosed();
                                    break;
                                case 1:
                                    recordAdEvent(callback, StringDecoder.decryptString(""), "");
                                    callback.onAdDisplayed();
                                    break;
                                case 3:
                                    cancelRefresh();
                                    break;
                                case 4:
                                    scheduleTimeoutCheck();
                                    break;
                                case 5:
                                    callback.onAdClicked();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // The session timer gets only the weak callback reference, so it does not keep
                    // the callback alive.
                    adData.sessionTimer = new AdLoader2SessionListener(this, weakReference);
                    this.currentContainer = adData;
                    // The runnable is posted only when both it and the looper are given, and never
                    // on a failed build.
                    if (runnable != null && looper != null) {
                        new Handler(looper).post(runnable);
                    }
                    return;
                }
                notifyListener(StringDecoder.decryptString(""), weakReference);
            } catch (JSONException e) {
                notifyListener(StringDecoder.decryptString(""), weakReference);
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            } catch (Exception e2) {
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e2.getMessage());
                notifyListener(StringDecoder.decryptString(""), weakReference);
                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e2));
            }
        }
    }

    /**
     * Sends event 2 to the current container, if getAdContainer returns one for this adType and
     * state.
     */
    final void notifyContainerReady() {
        AdContainer adContainer = getAdContainer();
        if (adContainer != null) {
            adContainer.sendEvent(2, null);
        }
    }

    /**
     * Same request as buildRequestInfo with isFinished set, built fresh on each call.
     */
    public final AdServerRequest getPrefetchInfo() {
        AdServerRequest buildRequestInfo = buildRequestInfo();
        buildRequestInfo.isFinished = true;
        return buildRequestInfo;
    }

    /**
     * Builds a fresh request from the current config and fields on each call, so changes to
     * extras, contextTag or monetizationContext apply to the next request.
     */
    public final AdServerRequest buildRequestInfo() {
        String str = this.config.primaryUrl;
        long j = this.placementId;
        IdentityTracker uidParams = new IdentityTracker(this.config.flags.values);
        AdCacheManager.getInstance();
        AdServerRequest adServerRequest = new AdServerRequest(str, j, uidParams, AdCacheManager.getCacheState());
        adServerRequest.referrer = this.contextTag;
        adServerRequest.extraParams = this.extras;
        adServerRequest.pageUrl = getAdUnitId();
        adServerRequest.adType = StringDecoder.decryptString("");
        adServerRequest.pageCount = this.config.getSlot(getAdUnitId()).maxImpressions;
        adServerRequest.extras = buildExtras();
        adServerRequest.contentId = getAdKey();
        // Both timeouts come from batchSize in seconds: batchSize 30 gives 30,000 ms.
        adServerRequest.requestTimeoutMillis = this.config.batchSize * 1000;
        adServerRequest.responseTimeoutMillis = this.config.batchSize * 1000;
        adServerRequest.monetizationContext = this.monetizationContext;
        adServerRequest.loggingEnabled = isLoggingEnabled();
        return adServerRequest;
    }

    /**
     * Runs its body once, guarded by the destroyed flag. That flag also makes the callbacks drop
     * later results.
     */
    public void destroy() {
        if (!this.destroyed) {
            this.destroyed = true;
            this.adId = null;
            this.fetchTime = 0;
            this.expiryTime = -1;
            this.adElements.clear();
            // Called before state and adType are reset, because getAdContainer picks the container
            // from both and would return null afterwards.
            AdContainer adContainer = getAdContainer();
            if (adContainer != null) {
                adContainer.destroy();
            }
            this.state = 0;
            this.adType = StringDecoder.decryptString("");
            this.rendered = false;
            this.preloadView = null;
            this.configured = false;
            this.readyToShow = false;
            this.creativeId = "";
            this.extrasJson = this.emptyJson;
            this.allowAutoRedirection = false;
            this.signalsRequested = false;
        }
    }

    /**
     * Forwarded as message 11, which AdLoaderHandler turns into onRenderComplete on the main
     * looper.
     */
    @Override
    public final void onRenderStart() {
        if (!this.destroyed && getContext() != null) {
            this.messageHandler.sendEmptyMessage(11);
        }
    }

    /**
     * Message 12 reaches onRenderLoaded, which logs an event with the elapsed time.
     */
    @Override
    public final void onRenderFailed() {
        if (!this.destroyed && getContext() != null) {
            this.messageHandler.sendEmptyMessage(12);
        }
    }

    protected void onRenderLoaded() {
        logEventWithTime(StringDecoder.decryptString(""));
    }

    @Override
    public void onRenderViewLoaded(RenderView renderView) {
        if (!this.destroyed && getContext() != null) {
            return;
        }
    }

    @Override
    public void onRenderViewVisible(RenderView renderView) {
        if (!this.destroyed && getContext() != null) {
            return;
        }
    }

    /**
     * Acts only in state 7. It moves to 3, records an event and calls onAdCompleted when the
     * callback is alive.
     */
    @Override
    public final void onAdDismissed() {
        if (!this.destroyed && getContext() != null && 7 == this.state) {
            this.state = 3;
            recordAdEvent(getListener(), StringDecoder.decryptString(""), "");
            if (getListener() != null) {
                getListener().onAdCompleted();
            }
        }
    }

    @Override
    public void onRenderViewResumed(RenderView renderView) {
        if (!this.destroyed && getContext() != null) {
            return;
        }
    }

    @Override
    public void onRenderViewPaused(RenderView renderView) {
        if (!this.destroyed && getContext() != null) {
            return;
        }
    }

    /**
     * Forwards the map unchanged to the callback while it is alive.
     */
    @Override
    public final void onDataUpdated(HashMap<Object, Object> hashMap) {
        if (!this.destroyed && getContext() != null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(hashMap.toString());
            if (getListener() != null) {
                getListener().onDataUpdated(hashMap);
            }
        }
    }

    /**
     * Logs an event, then forwards the map to the callback while it is alive.
     */
    @Override
    public final void onEventData(HashMap<Object, Object> hashMap) {
        if (!this.destroyed && getContext() != null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(hashMap.toString());
            logEventName(StringDecoder.decryptString(""));
            if (getListener() != null) {
                getListener().onEventData(hashMap);
            }
        }
    }

    /**
     * An interaction is reported to the callback as onAdReady.
     */
    @Override
    public final void onAdInteracted() {
        if (!this.destroyed && getContext() != null && getListener() != null) {
            getListener().onAdReady();
        }
    }

    /**
     * Removes only message 0, the timeout that renderAd and renderLoadedAd schedule.
     */
    final void cancelRefresh() {
        this.refreshHandler.removeMessages(0);
    }

    /**
     * Posts onTimeout so it runs on the main thread whatever thread the container event arrives
     * on.
     */
    final void scheduleTimeoutCheck() {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                AdLoader2.this.onTimeout();
            }
        });
    }

    /**
     * Logs on every call, but only a parsed ad still waiting (state 2) moves to 3 and reports
     * INTERNAL_ERROR to the callback.
     */
    protected void onTimeout() {
        logEventWithTime(StringDecoder.decryptString(""));
        if (this.state == 2) {
            this.state = 3;
            if (getListener() != null) {
                getListener().onAdRequestFailed(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR));
            }
        }
    }

    final void logEvent(String str) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), str);
        logEventWithParams(StringDecoder.decryptString(""), hashMap);
    }

    /**
     * Logs the elapsedRealtime ms since lastSignalTime: set at 5,000 and logged at 7,500 gives
     * 2,500.
     */
    final void logElapsedTime() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), Long.valueOf(SystemClock.elapsedRealtime() - this.lastSignalTime));
        logEventWithParams(StringDecoder.decryptString(""), hashMap);
    }

    /**
     * Same duration as logElapsedTime, plus the given name, under a fixed event name. handleStatus
     * and the render paths use it.
     */
    final void logEventWithTime(String str) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), str);
        hashMap.put(StringDecoder.decryptString(""), Long.valueOf(SystemClock.elapsedRealtime() - this.lastSignalTime));
        logEventWithParams(StringDecoder.decryptString(""), hashMap);
    }

    final void logEventSimple(String str) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), str);
        logEventWithParams(StringDecoder.decryptString(""), hashMap);
    }

    /**
     * Stores a record only when the callback exists, its shouldRefresh returns true, and the
     * placement config for getAdUnitId is enabled. Each record gets a random UUID, the current
     * adType, the placement id as text, adId or an empty string, one device parameter and a
     * wall-clock time, and goes to the StoredEventLogger.
     */
    final void recordAdEvent(AdCallback adCallback, String str, String str2) {
        if (adCallback != null && adCallback.shouldRefresh()) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(" ");
            sb.append(str2);
            AdConfig adConfig = this.config;
            if (adConfig.getPlacement(getAdUnitId()).enabled) {
                String str3 = this.adId;
                if (str3 == null) {
                    str3 = "";
                }
                StoredRecord storedRecord = new StoredRecord(UUID.randomUUID().toString(), this.adType, str, String.valueOf(this.placementId), str3, str2, (String) DeviceInfo.getDeviceParams(isLoggingEnabled()).get(StringDecoder.decryptString("")), getAdUnitId(), System.currentTimeMillis());
                this.eventLogger.log(storedRecord);
            }
        }
    }

    /**
     * Both the config flag and ConfigState must allow it. The result decides which device params
     * are read and sets the request's loggingEnabled.
     */
    private boolean isLoggingEnabled() {
        return this.config.enabled && ConfigState.isAllowed();
    }

    /**
     * Listener events go through the same path as this loader's own events, so they carry the same
     * base fields.
     */
    @Override
    public final void onEvent2(String str, Map<String, Object> map) {
        logEventWithParams(str, map);
    }

    @Override
    public final void onEvent(String str, Map<String, Object> map) {
        logEventWithParams(str, map);
    }

    public final void logEventName(String str) {
        logEventWithParams(str, new HashMap<String, Object>());
    }

    /**
     * Builds a base map of ad unit id, placement id, adId, the skipSignals flag, connection type
     * and current time, then merges the caller's params over it.
     */
    public final void logEventWithParams(String str, Map<String, Object> map) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), getAdUnitId());
        hashMap.put(StringDecoder.decryptString(""), Long.valueOf(this.placementId));
        hashMap.put(StringDecoder.decryptString(""), this.adId);
        hashMap.put(StringDecoder.decryptString(""), this.skipSignals ? StringDecoder.decryptString("") : StringDecoder.decryptString(""));
        String str2 = StringDecoder.decryptString("");
        String str3;
        // Connection types 0 and 1 get their own labels; any other value shares a third.
        switch (DeviceInfo.getConnectionType()) {
            case 0:
                str3 = StringDecoder.decryptString("");
                break;
            case 1:
                str3 = StringDecoder.decryptString("");
                break;
            default:
                str3 = StringDecoder.decryptString("");
                break;
        }
        hashMap.put(str2, str3);
        hashMap.put(StringDecoder.decryptString(""), Long.valueOf(System.currentTimeMillis()));
        // signals is added only when the caller's map has no value for that key. Caller entries
        // are copied last and override any base entry with the same key.
        if (map.get(StringDecoder.decryptString("")) == null) {
            hashMap.put(StringDecoder.decryptString(""), this.signals);
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            hashMap.put(entry.getKey(), entry.getValue());
        }
        // Failures from the event manager are swallowed, so logging never throws into the caller.
        try {
            EventManager.getInstance();
            EventManager.logEvent(StringDecoder.decryptString(""), str, hashMap);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(e.getMessage());
            sb.append(StringDecoder.decryptString(""));
        }
    }

    /**
     * Runs only for a PersistedAd and only when image prefetch is enabled. For each matching
     * type-3 tracker, it re-parses the payload, collects the URLs of trackers whose eventType is
     * TRACKER_EVENT_TYPE_IAS with their macros expanded, and stores a session built from them.
     */
    final void attachIasTrackers(a_2 cachedAd) {
        if (!(cachedAd instanceof PersistedAd)) {
            return;
        }
        PersistedAd persistedAd = (PersistedAd) cachedAd;
        Context context = getContext();
        boolean z = this.config.imageConfig.prefetchEnabled;
        for (TrackerConfig trackerConfig : this.adElements) {
            if (z && 3 == trackerConfig.type && StringDecoder.decryptString("") == trackerConfig.params.get(StringDecoder.decryptString(""))) {
                try {
                    // The first node of the named group is cast to VideoAd. An empty group or a
                    // different node type lands in the catch for this tracker only.
                    CacheAdContainer cacheAdContainer = new CacheAdContainer(persistedAd.clickUrl, persistedAd.landingUrl, persistedAd.htmlTemplate, persistedAd.getTrackers(), persistedAd.getEvents(), this.config.resourceConfig);
                    NativeAsset asset = (VideoAd) new AdItemList(getPlacementType(), new JSONObject(this.adResponseJson), this.config, cacheAdContainer).getNodesByGroup(StringDecoder.decryptString("")).get(0);
                    if (context != null) {
                        Set<String> urls = new HashSet<>();
                        for (NativeTracker nativeTracker : asset.trackers) {
                            if (NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_IAS == nativeTracker.eventType) {
                                urls.add(replaceMacros(nativeTracker.url, nativeTracker.params));
                            }
                        }
                        // With no matching URLs the tracker is left unchanged.
                        if (urls.size() == 0) {
                            continue;
                        }
                        // The session and a true flag go into the tracker's own params map, which
                        // views built later receive through adElements.
                        trackerConfig.params.put(StringDecoder.decryptString(""), AvidVideoTracker.createSession(context, urls));
                        trackerConfig.params.put(StringDecoder.decryptString(""), Boolean.TRUE);
                    }
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                    sb.append(e.getMessage());
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        }
    }

    /**
     * For each type-3 tracker, when prefetch is enabled, creates a session for the given view from
     * the tracker's stored name and stores it with the flag. A null session leaves the tracker
     * unchanged, and errors are reported per tracker.
     */
    final void attachAvidSession(boolean z, RenderView renderView) {
        boolean z2 = this.config.imageConfig.prefetchEnabled;
        for (TrackerConfig trackerConfig : this.adElements) {
            if (z2 && 3 == trackerConfig.type) {
                try {
                    AbstractAvidAdSession<WebView> createAdSession = AvidSessionFactory.createAdSession(getContext(), z, (String) trackerConfig.params.get(StringDecoder.decryptString("")), renderView);
                    if (createAdSession != null) {
                        trackerConfig.params.put(StringDecoder.decryptString(""), createAdSession);
                        trackerConfig.params.put(StringDecoder.decryptString(""), Boolean.valueOf(z));
                    }
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                    sb.append(e.getMessage());
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        }
    }

    /**
     * Replaces each key with its value throughout the URL: a?t=TS with {TS: 9} gives a?t=9. A null
     * URL or map returns the URL as is. A null value makes String.replace throw
     * NullPointerException, which attachIasTrackers catches. HashMap order is unspecified, which
     * matters only if one value contains another key.
     */
    private static String replaceMacros(String str, Map<String, String> map) {
        if (map == null || str == null) {
            return str;
        }
        for (String str2 : map.keySet()) {
            str = str.replace(str2, map.get(str2));
        }
        return str;
    }

    /**
     * Logs, then message 14 makes onAdLoaded call loadListener on the main looper.
     */
    @Override
    public final void onAdReady(long j) {
        logEventName(StringDecoder.decryptString(""));
        if (!this.destroyed && getContext() != null) {
            Message obtain = Message.obtain();
            obtain.what = 14;
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decryptString(""), j);
            obtain.setData(bundle);
            this.messageHandler.sendMessage(obtain);
        }
    }

    /**
     * EARLY_REFRESH_REQUEST and NETWORK_UNREACHABLE get their own events and all other codes a
     * generic one. Logging happens even after destroy, but message 13 is sent only while the
     * loader is alive.
     */
    @Override
    public final void onAdFailed(long j, InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (StatusCode.EARLY_REFRESH_REQUEST.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventSimple(StringDecoder.decryptString(""));
        } else if (StatusCode.NETWORK_UNREACHABLE.equals(inMobiAdRequestStatus.getStatusCode())) {
            logEventSimple(StringDecoder.decryptString(""));
        } else {
            logEventName(StringDecoder.decryptString(""));
        }
        if (!this.destroyed && getContext() != null) {
            Message obtain = Message.obtain();
            obtain.what = 13;
            obtain.obj = inMobiAdRequestStatus;
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decryptString(""), j);
            obtain.setData(bundle);
            this.messageHandler.sendMessage(obtain);
        }
    }

    /**
     * Reaches the listener only while a request is pending (state 1); in any other state the
     * success is dropped.
     */
    public void onAdLoaded() {
        if (1 == this.state && this.loadListener != null) {
            this.loadListener.onLoadSuccess(this);
        }
    }

    /**
     * Same state 1 gate as onAdLoaded, for failures delivered by message 13.
     */
    public void notifyAdFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (1 == this.state && this.loadListener != null) {
            this.loadListener.onLoadFailed(this, inMobiAdRequestStatus);
        }
    }

    /**
     * On the executor, stores the string in the cached ad's i field and writes the row for adId
     * back through DatabaseManager. Nothing is stored when adId or the string is null, or when no
     * cached ad has this id. resolveAssetUrl reads the same field back.
     */
    @Override
    public final void onTrackEvent(final String str) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                if (adId != null && str != null) {
                    AdStore2.getInstance();
                    String storedAdId = adId;
                    String blob = str;
                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                    a_2 cachedAd = AdStore2.getAdById(storedAdId);
                    int updated = 0;
                    if (cachedAd != null) {
                        cachedAd.i = blob;
                        updated = databaseManager.update(StringDecoder.decryptString(""), cachedAd.a(), StringDecoder.decryptString(""), new String[]{storedAdId});
                    }
                    String tag = AdLoader2.TAG;
                    StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                    sb.append(updated);
                    sb.append(StringDecoder.decryptString(""));
                    sb.append(str);
                    return;
                }
                String tag = AdLoader2.TAG;
            }
        });
    }

    /**
     * Answers on the executor thread, passing an empty string when adId is null or no cached ad
     * has that id. If the lookup throws, the exception is reported and the callback is not called.
     */
    @Override
    public final void resolveAssetUrl(final String str, final String str2, final BlobCallback blobCallback) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (adId != null) {
                        AdStore2.getInstance();
                        a_2 cachedAd = AdStore2.getAdById(adId);
                        if (cachedAd != null) {
                            String blob = cachedAd.i;
                            blobCallback.onResult(str, str2, blob);
                            return;
                        }
                        blobCallback.onResult(str, str2, "");
                        return;
                    }
                    blobCallback.onResult(str, str2, "");
                } catch (Exception e) {
                    String tag = AdLoader2.TAG;
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        });
    }

    /**
     * The payload is parsed on the executor, and the view work is posted to the main thread. The
     * preload view reports through renderListener, whose onRenderStart sets rendered and calls
     * tryShow. Both failure paths set state 3 themselves, because they pass false to
     * notifyRequestStatus.
     */
    final void renderLoadedAd() {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    final AdItemList adItemList = new AdItemList(getPlacementType(), new JSONObject(adResponseJson), config, null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                AdRequestTask asset = adItemList.interactiveNode;
                                if (asset != null) {
                                    // Each call builds a new preload view, replacing the previous
                                    // reference.
                                    preloadView = new RenderView(getContext(), new RenderingProperties(getPlacementType()), adElements, adId);
                                    preloadView.init(renderListener, config);
                                    preloadView.preloaded = true;
                                    preloadView.setBlobProvider(AdLoader2.this);
                                    preloadView.setIsPreload(true);
                                    preloadView.setPlacementId(placementId);
                                    preloadView.setCreativeId(creativeId);
                                    preloadView.setAllowAutoRedirection(allowAutoRedirection);
                                    // Session trackers are attached before the URL or HTML is
                                    // loaded.
                                    if (loadResult == 0) {
                                        attachAvidSession(true, preloadView);
                                    }
                                    // asset.adType picks loadUrl for one value and loadHtml for
                                    // any other; asset.value is cast to String in both cases.
                                    if (StringDecoder.decryptString("").equals(asset.adType)) {
                                        preloadView.loadUrl((String) asset.value);
                                    } else {
                                        preloadView.loadHtml((String) asset.value);
                                    }
                                }
                                // The timeout is armed even when the payload has no interactive
                                // node and no view was built.
                                cancelRefresh();
                                refreshHandler.sendEmptyMessageDelayed(0, (long) (config.networkConfig.timeoutSeconds * 1000));
                            } catch (Exception e) {
                                String str = AdLoader2.TAG;
                                state = 3;
                                notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), false);
                                com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                            }
                        }
                    });
                } catch (Exception e) {
                    String str = AdLoader2.TAG;
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            state = 3;
                            notifyRequestStatus(new InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), false);
                        }
                    });
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        });
    }

    /**
     * Needs all three flags. When they are set, the pending timeout message is removed before the
     * onResume hook runs.
     */
    final void tryShow() {
        if (this.configured && this.readyToShow && this.rendered) {
            cancelRefresh();
            onResume();
        }
    }

    @Override
    public final void onSessionEnd() {
    }

    /**
     * Empty hook; tryShow calls it once all three show flags are set.
     */
    void onResume() {
    }

    /**
     * Empty hook; the preload listener calls it when its view loads while state is 2.
     */
    void onDismiss() {
    }

    /**
     * Used as the config slot key, the request pageUrl and an event field, and in notifyListener
     * to choose between completion and failure.
     */
    public abstract String getAdUnitId();

    protected abstract void processAdResponse(a_2 cachedAd);

    void onListenerAttached(AdCallback adCallback) {
    }

    /**
     * Becomes the request's contentId in buildRequestInfo.
     */
    public abstract String getAdKey();

    void onListenerDetached(AdCallback adCallback) {
    }

    /**
     * Passed into every RenderingProperties and AdItemList built here.
     */
    protected abstract AdContainer.RenderingProperties.PlacementType getPlacementType();

    protected void onRenderComplete() {
    }

    /**
     * Unreadable entries are reported and skipped, so the list can be shorter than the array. The
     * list is stored under a single decoded key.
     */
    public static final class StringArrayParser {
        public static Map<String, Object> parseStringArray(JSONArray jSONArray) {
            Map<String, Object> hashMap = new HashMap<>();
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                try {
                    arrayList.add(jSONArray.getString(i));
                } catch (JSONException e) {
                    String str = AdLoader2.TAG;
                    com.inmobi.commons.core.diagnostics.EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
            hashMap.put(StringDecoder.decryptString(""), arrayList);
            return hashMap;
        }
    }

    /**
     * Bound to the main looper and holding the loader weakly, so queued messages do not keep a
     * discarded loader alive; once it is collected they are ignored.
     */
    static final class AdLoaderHandler extends Handler {
        private WeakReference<AdLoader2> adRef;

        AdLoaderHandler(AdLoader2 adLoader2) {
            super(Looper.getMainLooper());
            this.adRef = new WeakReference<>(adLoader2);
        }

        @Override
        public final void handleMessage(Message message) {
            AdLoader2 adLoader2;
            if (this.adRef != null) {
                adLoader2 = this.adRef.get();
            } else {
                adLoader2 = null;
            }
            if (adLoader2 != null) {
                Bundle data = message.getData();
                // Every message reads the placement id from its bundle. Messages sent with
                // sendEmptyMessage, such as 11 and 12, have an empty bundle and read 0.
                long j = data.getLong(StringDecoder.decryptString(""));
                // Messages 1 and 2 carry the cached ad in obj, and 13 carries the status; message
                // 3 and unknown codes are ignored.
                switch (message.what) {
                    case 1:
                        adLoader2.updateExpiry(j, data.getBoolean(StringDecoder.decryptString("")), (a_2) message.obj);
                        return;
                    case 2:
                        adLoader2.handleAdLoaded(j, (a_2) message.obj);
                        return;
                    case 3:
                        return;
                    case 4:
                        adLoader2.logAdShown(j, data.getBoolean(StringDecoder.decryptString("")));
                        return;
                    case 11:
                        adLoader2.onRenderComplete();
                        return;
                    case 12:
                        adLoader2.onRenderLoaded();
                        return;
                    case 13:
                        adLoader2.notifyAdFailed((InMobiAdRequestStatus) message.obj);
                        return;
                    case 14:
                        adLoader2.onAdLoaded();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Receives load results only through onAdLoaded and notifyAdFailed, each gated on state 1.
     */
    public interface AdLoadListener {
        void onLoadSuccess(AdLoader2 adLoader2);

        void onLoadFailed(AdLoader2 adLoader2, InMobiAdRequestStatus inMobiAdRequestStatus);
    }

    /**
     * Every method is a no-op by default, so subclasses override only what they use. Several of
     * these methods are called on the executor thread, not the main thread.
     */
    public static abstract class AdCallback {
        /**
         * Returning false here stops recordAdEvent from storing any record for this callback.
         */
        public boolean shouldRefresh() {
            return true;
        }

        void onAdDestroyed() {
        }

        void onAdPaused() {
        }

        void onAdResumed() {
        }

        void onAdCompleted() {
        }

        void onAdClosed() {
        }

        public void onAdDisplayed() {
        }

        public void onAdRequestFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
        }

        void onStatusReceived(InMobiAdRequestStatus inMobiAdRequestStatus) {
        }

        void onBytesReceived(byte[] bArr) {
        }

        void onAdExpanded() {
        }

        void onDataUpdated(Map<Object, Object> map) {
        }

        void onAdAttached(AdLoader2 adLoader2) {
        }

        void onEventData(Map<Object, Object> map) {
        }

        public void onVisibilityChanged(boolean z) {
        }

        void onAdClicked() {
        }

        void onAdReady() {
        }

        void onFullscreenChanged(boolean z) {
        }

        void onAdReceived() {
        }

        void onAdDismissed() {
        }

        void onAdInteraction(Map<Object, Object> map) {
        }

        void onAdDisplayFailed() {
        }

        void onRewardsReceived(Map<Object, Object> map) {
        }

        void onUserLeftApplication() {
        }

        void onAdWillDisplay() {
        }

        void onAdScreenClosed() {
        }

        void onAudioStateChanged(boolean z) {
        }
    }
}
