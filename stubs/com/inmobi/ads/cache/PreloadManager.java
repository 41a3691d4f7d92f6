// Stand-in for the InMobi SDK's ad preloading: so far only the cache key that ads are stored under for a
// request's extra parameters (the same parameters give the same key).
package com.inmobi.ads.cache;

import java.util.Map;
import java.util.TreeMap;

public class PreloadManager {
    public static String getStringValue(Map<String, String> params) {
        return params == null || params.isEmpty() ? "" : new TreeMap<>(params).toString();
    }
}
