// Stand-in for the InMobi SDK's ad preloading: the cache key that ads are stored under for a request's extra
// parameters (the same parameters give the same key), one manager per placement type, the ad config it reads, and
// the callbacks of a preload request, which load nothing more here.
package com.inmobi.ads.cache;

import com.inmobi.ads.AdConfig;
import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdRequestHandler;
import com.inmobi.ads.AdServerRequest;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PreloadManager {
    public static AdConfig config = new AdConfig();
    public static final Map<AdRecord, AdLoader2> pendingAds = new HashMap<>();
    private static final Map<String, PreloadManager> managers = new HashMap<>();
    final String placementType;

    public PreloadManager(String placementType) {
        this.placementType = placementType;
    }

    public static synchronized PreloadManager getInstance(String placementType) {
        PreloadManager manager = managers.get(placementType);
        if (manager == null) {
            manager = new PreloadManager(placementType);
            managers.put(placementType, manager);
        }
        return manager;
    }

    public static String getStringValue(Map<String, String> params) {
        return params == null || params.isEmpty() ? "" : new TreeMap<>(params).toString();
    }

    public static final class AdRequestCallback implements AdRequestHandler.Callback {
        public AdRequestCallback(PreloadManager manager, AdServerRequest request) {
        }

        @Override
        public void onEvent(String name, Map<String, Object> info) {
        }

        @Override
        public void onAdReady(long ts) {
        }

        @Override
        public void onAdFailed(long ts, InMobiAdRequestStatus status) {
        }
    }

    public static final class AdLoadRunnable implements Runnable {
        public AdLoadRunnable(PreloadManager manager, AdServerRequest request) {
        }

        @Override
        public void run() {
        }
    }
}
