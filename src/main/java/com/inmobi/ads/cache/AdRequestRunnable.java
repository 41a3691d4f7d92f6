/*
 * Runs one cache fill for a single AdRecord. When the policy is enabled and the shared loader map
 * has reached its retryCount, loaders whose records no longer appear in AdStore are destroyed and
 * removed first. If the record still has no loader, run builds an interstitial controller bound to
 * a new AdLoadCallback, records it in the map and the pending list, and starts the load. Any
 * exception is reported to EventManager instead of escaping run.
 */
package com.inmobi.ads.cache;

import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdStore;
import com.inmobi.ads.InterstitialAdController;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.StringDecoder;

public final class AdRequestRunnable implements Runnable {
    final AdCache adCache;
    final AdRecord adRecord;

    public AdRequestRunnable(AdCache adCache, AdRecord adRecord) {
        this.adCache = adCache;
        this.adRecord = adRecord;
    }

    @Override
    public final void run() {
        try {
            // Drop pending ads that are no longer stored once the cache is full
            if (a.b_3.getPolicy(this.adCache.c).enabled && a.a_3.size() >= a.b_3.getPolicy(this.adCache.c).retryCount) {
                AdStore.getInstance();
                ArrayList<AdRecord> loadAds = (ArrayList) AdStore.loadAds(this.adCache.c);
                // Walking with an explicit Iterator lets entries be removed mid-loop through
                // it.remove without a ConcurrentModificationException.
                Iterator<Map.Entry<AdRecord, AdLoader2>> it = a.a_3.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<AdRecord, AdLoader2> entry = it.next();
                    if (!loadAds.contains(entry.getKey())) {
                        AdLoader2 adLoader2 = entry.getValue();
                        // A stale loader is destroyed as well as unmapped, not just dropped from
                        // the map.
                        adLoader2.destroy();
                        it.remove();
                        new StringBuilder(StringDecoder.decryptString("")).append(entry.getKey().adId).append(StringDecoder.decryptString("")).append(entry.getKey().content);
                    }
                }
            }
            // One loader per record: a record already in the map is left alone, so running this
            // task twice for the same record starts only one load.
            if (!a.a_3.containsKey(this.adRecord)) {
                new StringBuilder(StringDecoder.decryptString("")).append(this.adRecord.adId).append(StringDecoder.decryptString("")).append(this.adRecord.content);
                // When there are no params but there is content, the content alone becomes the
                // single extra for the controller; an existing params map is kept unchanged.
                if (this.adRecord.params == null && this.adRecord.content != null) {
                    Map hashMap = new HashMap();
                    hashMap.put(StringDecoder.decryptString(""), this.adRecord.content);
                    this.adRecord.params = hashMap;
                }
                AdCache.AdLoadCallback adLoadCallback = new AdCache.AdLoadCallback(this.adRecord);
                // Added to the pending list before load, so a callback fired during load can find
                // and remove itself.
                AdCache.pendingRequests.add(adLoadCallback);
                InterstitialAdController instance = InterstitialAdController.Factory.getInstance(SdkContext.getContext(), this.adRecord, adLoadCallback);
                instance.contextTag = this.adRecord.placement;
                instance.extras = this.adRecord.params;
                instance.skipSignals = true;
                // The controller is mapped before load is called, so a failure callback raised by
                // load can find it by record and log on it.
                a.a_3.put(this.adRecord, instance);
                instance.load(adLoadCallback);
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }
}
