/*
 * Manages ad preloading for three ad types, with one lazily created instance per type string,
 * chosen by a(String). All instances share a static AdConfig, which each constructor and
 * onConfigChanged replace, and a static concurrent map of pending loaders keyed by AdRecord. a()
 * registers component callbacks, deletes stored ads past their TTL (h), drops expired pending
 * loaders (g) and then, if the type's policy is enabled, posts every stored record to the main
 * thread to be reloaded through a$1. a(AdRecord) persists a record on a background thread, and the
 * a_2 listener removes records from the pending map once their load ends.
 */
package com.inmobi.ads.cache;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.AdConfig;
import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdServerRequest;
import com.inmobi.ads.AdStore;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InlineAd;
import com.inmobi.ads.InterstitialAdController;
import com.inmobi.ads.NativeAd;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.device.DeviceInfo;
import com.inmobi.commons.core.utilities.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

/**
 * Preload Manager
 */
public class a implements ConfigManager.ConfigListener {
    static final String d = "";
    public static AdConfig b_3;
    /**
     * Lookups depend on AdRecord's equals and hashCode; entries leave through a_2 when a load
     * ends, through g() when expired, and through a$6. The map is sized for 8 entries, with load
     * factor 0.9 and three concurrent writers.
     */
    public static ConcurrentHashMap<AdRecord, AdLoader2> a_3 = new ConcurrentHashMap<>(8, 0.9F, 3);
    /**
     * Each instance is built lazily under its own lock (h, i, j); volatile makes the
     * double-checked reads in d(), e() and f() see a fully constructed instance.
     */
    private static volatile a e;
    private static volatile a f;
    private static volatile a g;
    private static final Object h = new Object();
    private static final Object i = new Object();
    private static final Object j = new Object();
    public String c;

    private static a d() {
        a instance = e;
        if (instance == null) {
            synchronized (h) {
                instance = e;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    e = instance;
                }
            }
        }
        return instance;
    }

    private static a e() {
        a instance = f;
        if (instance == null) {
            synchronized (i) {
                instance = f;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    f = instance;
                }
            }
        }
        return instance;
    }

    private static a f() {
        a instance = g;
        if (instance == null) {
            synchronized (j) {
                instance = g;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    g = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Dispatches like a compiled string switch: the hash code picks a candidate and equals
     * confirms it. Case numbers map differently than in b(): here the 104431 bucket gives type 2
     * and e(), while there it gives type 1 and an interstitial. An unknown string throws
     * IllegalArgumentException, and a null one throws NullPointerException.
     */
    public static a a(String placement) {
        int hashCode = placement.hashCode();
        int type = -1;
        if (hashCode == -1396342996) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 0;
            }
        } else if (hashCode == -1052618729) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 1;
            }
        } else if (hashCode == 104431) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 2;
            }
        }
        switch (type) {
            case 0:
                return d();
            case 1:
                return f();
            case 2:
                return e();
            default:
                throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
    }

    /**
     * Builds an inline, interstitial or native loader for the type string. Returns null for an
     * unmatched string or when a factory throws IllegalStateException; a null plId still throws an
     * uncaught NullPointerException. The interstitial factory receives SdkContext's context, not
     * the argument.
     */
    static AdLoader2 b(String plId, Context context, AdRecord ad) {
        int type = -1;
        try {
            int hashCode = plId.hashCode();
            if (hashCode == -1396342996) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 0;
                }
            } else if (hashCode == -1052618729) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 2;
                }
            } else if (hashCode == 104431) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 1;
                }
            }
            switch (type) {
                case 0:
                    return InlineAd.getInstance(context, ad, null, 1);
                case 1:
                    return InterstitialAdController.Factory.getInstance(SdkContext.getContext(), ad, null);
                case 2:
                    return NativeAd.getInstance(context, ad, null, 1);
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Each construction replaces the shared static config with a new AdConfig and registers this
     * instance as its listener, so all three instances read whichever config was set last.
     */
    a(String placementId) {
        this.c = placementId;
        b_3 = new AdConfig();
        ConfigManager.getInstance().addListener(b_3, this);
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), b_3.extras);
    }

    @Override
    public final void onConfigChanged(BaseConfig baseConfig) {
        // The cast expects ConfigManager to deliver an AdConfig, the type registered in the
        // constructor.
        b_3 = (AdConfig) baseConfig;
        com.inmobi.commons.core.events.EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), b_3.extras);
    }

    public final void a() {
        // The cast needs the SDK context to be an Application; when the context is null, callbacks
        // are not registered.
        Application app = (Application) SdkContext.getContext();

        if (null != app) {
            app.registerComponentCallbacks(new a$4(this));
        }
        // Cleanup comes first so that records past their TTL are deleted before loadAds reads the
        // store and are not reloaded.
        h();
        g();
        if (b_3.getPolicy(c).enabled) {
            AdStore.getInstance();
            ArrayList<AdRecord> records = (ArrayList<AdRecord>) AdStore.loadAds(c);
            for (int index = 0; index < records.size(); index++) {
                AdRecord record = records.get(index);
                // Each record gets its own post, so the loads run on the main thread one at a time
                // in list order.
                new Handler(Looper.getMainLooper()).post(new a$1(this, record));
            }
        }
    }

    public final void b() {
        h();
        g();
    }

    public final void a(final AdRecord record) {
        // The policy is checked on the caller's thread, but retryCount is read again on the worker
        // thread, so a config change in between takes effect for the save.
        if (b_3.getPolicy(c).enabled) {
            new Thread() {
                @Override
                public final void run() {
                    List<AdRecord> adArray = new ArrayList<>();
                    adArray.add(record);
                    int count = AdStore.getInstance().saveAndTrim(adArray, b_3.getPolicy(a.this.c).retryCount);
                    // A positive count from saveAndTrim is logged together with the type string
                    // and the record's adId.
                    if (count > 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decryptString(""), count);
                        params.put(StringDecoder.decryptString(""), a.this.c);
                        params.put(StringDecoder.decryptString(""), record.adId);
                        com.inmobi.commons.core.events.EventManager.getInstance();
                        com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""),
                                StringDecoder.decryptString(""), params);
                    }
                }
            }.start();
        }
    }

    // Destroys and drops the pending ads whose loaders report h() as true.
    private void g() {
        Iterator<Map.Entry<AdRecord, AdLoader2>> entries = a_3.entrySet()
                .iterator();

        try {
            while (entries.hasNext()) {
                final Map.Entry<AdRecord, AdLoader2> entry = entries.next();
                final AdLoader2 loader = entry.getValue();

                if (loader.isAdExpired()) {
                    new StringBuilder(StringDecoder.decryptString(""))
                            .append(entry.getKey().adId).append(StringDecoder
                            .decryptString(""))
                            .append(entry.getKey().content);
                    // Destroy runs later on the main thread, but the entry is removed through the
                    // iterator right away, so the loader leaves the map before it is destroyed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                loader.destroy();
                            } catch (Exception e) {
                                new StringBuilder(StringDecoder.decryptString(""))
                                        .append(e.getMessage());
                                Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decryptString(""),
                                        StringDecoder.decryptString(""));
                                EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                            }
                        }
                    });
                    entries.remove();
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }

    /**
     * Deletes stored ads of this type that are older than the policy's ttlSeconds and logs how
     * many were removed; does nothing when the policy is disabled, and swallows logging errors.
     */
    private void h() {
        if (!b_3.getPolicy(c).enabled) {
            return;
        }
        AdStore.getInstance();
        int count = AdStore.deleteOlderThan(b_3.getPolicy(c).ttlSeconds, c);

        if (count > 0) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), c);
                params.put(StringDecoder.decryptString(""), count);
                com.inmobi.commons.core.events.EventManager.getInstance();
                com.inmobi.commons.core.events.EventManager.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), params);
            } catch (Exception e) {
                new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage())
                        .append(StringDecoder.decryptString(""));
            }
        }
    }

    /**
     * Never returns null: gives "" when the map is null or holds no value under the key, and that
     * value otherwise.
     */
    public static String a(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        if (params.get(StringDecoder.decryptString("")) == null) {
            return "";
        }
        return params.get(StringDecoder.decryptString(""));
    }

    public static void a(String eventName,
                         Map<String, Object> params, AdServerRequest request) {
        // Request fields go in first and params are copied after them, so a caller's entry
        // overrides any default with the same key; requestId is added only when params holds no
        // value under the key checked just below.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put(StringDecoder.decryptString(""), request.contentId);
        eventMap.put(StringDecoder.decryptString(""), request.timestamp);
        eventMap.put(StringDecoder.decryptString(""), 1);
        eventMap.put(StringDecoder.decryptString(""), DeviceInfo.getConnectionType());
        eventMap.put(StringDecoder.decryptString(""), System.currentTimeMillis());
        if (params.get(StringDecoder.decryptString("")) == null) {
            eventMap.put(StringDecoder.decryptString(""), request.requestId);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            eventMap.put(entry.getKey(), entry.getValue());
        }
        try {
            com.inmobi.commons.core.events.EventManager.getInstance();
            com.inmobi.commons.core.events.EventManager.logEvent(
                    StringDecoder.decryptString(""), eventName, eventMap);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage()).append(StringDecoder.decryptString(""));
        }
    }

    // Destroys all pending ads on the main thread.
    static void access$2300(a manager) {
        // Returns without posting anything when there is no SDK context.
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        new Handler(context.getMainLooper()).post(new a$6(manager));
    }

    /**
     * Ends a record's pending state: both outcomes remove the record from the shared map, and a
     * NO_FILL failure also logs an event on the loader.
     */
    static final class a_2 implements AdLoader2.AdLoadListener {
        private AdRecord a_3;

        a_2(AdRecord record) {
            this.a_3 = record;
        }

        @Override
        public final void onLoadSuccess(AdLoader2 ad) {
            a.a_3.remove(this.a_3);
        }

        @Override
        public final void onLoadFailed(AdLoader2 ad,
                            InMobiAdRequestStatus status) {
            new StringBuilder(StringDecoder.decryptString("")).append(status.getMessage());
            a.a_3.remove(a_3);
            if (InMobiAdRequestStatus.StatusCode.NO_FILL.equals(status.getStatusCode())) {
                ad.logEventName(StringDecoder.decryptString(""));
            }
        }
    }
}
