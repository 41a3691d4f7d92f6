// Stand-in for the StartApp SDK's ad cache: HTML by key; nothing is cached here.
package com.startapp.android.publish.cache;

import java.util.HashMap;
import java.util.Map;

public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final Map<String, String> html = new HashMap<String, String>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public String getHtml(String key) {
        return html.get(key);
    }

    public String getStoredHtml(String key) {
        return html.get(key);
    }
}
