// Stand-in for the InMobi SDK's asset cache manager: it downloads nothing, so it holds no entries.
package com.inmobi.ads.cache;

public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public static void initialize() {
    }

    public static CacheEntry getEntry(String url) {
        return null;
    }

    public static String getCacheState() {
        return null;
    }
}
