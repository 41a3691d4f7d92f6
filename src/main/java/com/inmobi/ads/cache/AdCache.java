/*
 * Keeps one lazily created AdCache and tracks ad loads that are still running in the shared
 * pendingRequests list. AdRequestRunnable adds an AdLoadCallback to that list before it starts a
 * load. The callback removes itself once the ad is displayed or the request fails, and on failure
 * it also drops the loader from the shared a.a_3 map keyed by AdRecord. The two static helpers
 * gather an ad loader's unit id, placement id and signals into a map.
 */
package com.inmobi.ads.cache;

import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRecord;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class AdCache extends a {
    static final String TAG = "";
    private static final Object lock = new Object();
    /**
     * volatile so that a thread which reads a non-null instance outside the lock sees a fully
     * constructed object.
     */
    private static volatile AdCache instance = null;
    /**
     * Holds a reference to each callback from the moment its load starts until the ad is displayed
     * or the request fails.
     */
    static List<AdLoadCallback> pendingRequests = new LinkedList();

    /**
     * Double-checked locking: the unlocked read skips the lock once the cache exists, and the
     * second read inside the lock stops two threads that both saw null from each building a cache.
     */
    public static AdCache getDefaultInstance() {
        AdCache cache = instance;
        if (cache == null) {
            synchronized (lock) {
                cache = instance;
                if (cache == null) {
                    cache = new AdCache();
                    instance = cache;
                }
            }
        }
        return cache;
    }

    private AdCache() {
        super(StringDecoder.decryptString(""));
    }

    static final class AdLoadCallback extends AdLoader2.AdCallback {
        private AdRecord adRequest;

        AdLoadCallback(AdRecord adRecord) {
            this.adRequest = adRecord;
        }

        @Override
        public final void onAdDisplayed() {
            AdCache.pendingRequests.remove(this);
        }

        @Override
        public final void onAdRequestFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
            new StringBuilder(StringDecoder.decryptString("")).append(inMobiAdRequestStatus.getMessage());
            // Removing the loader lets a later AdRequestRunnable for the same record find no entry
            // and start a fresh load; the removed loader is then used only for the no-fill event.
            AdLoader2 adLoader2 = (AdLoader2) a.a_3.remove(this.adRequest);
            // Only NO_FILL logs an event; other failure codes just clean up.
            if (inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                adLoader2.logEventName(StringDecoder.decryptString(""));
            }
            AdCache.pendingRequests.remove(this);
        }

        @Override
        public final boolean shouldRefresh() {
            return false;
        }

        @Override
        public final void onVisibilityChanged(boolean z) {
        }
    }

    public static void logAdEvent(AdLoader2 adLoader2) {
        Map hashMap = new HashMap();
        hashMap.put(StringDecoder.decryptString(""), adLoader2.getAdUnitId());
        hashMap.put(StringDecoder.decryptString(""), adLoader2.placementId);
        hashMap.put(StringDecoder.decryptString(""), adLoader2.signals);
    }

    public static void logAdEventWithKey(String str, AdLoader2 adLoader2) {
        Map hashMap = new HashMap();
        hashMap.put(StringDecoder.decryptString(""), str);
        hashMap.put(StringDecoder.decryptString(""), adLoader2.getAdUnitId());
        hashMap.put(StringDecoder.decryptString(""), adLoader2.placementId);
        hashMap.put(StringDecoder.decryptString(""), adLoader2.signals);
    }
}
