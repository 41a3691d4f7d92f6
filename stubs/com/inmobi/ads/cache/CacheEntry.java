// Stand-in for the InMobi SDK's asset cache entry: URL (key), stored content, usability, kind and cache time.
package com.inmobi.ads.cache;

public class CacheEntry {
    public String key;
    public String data;
    public String content;
    public long expiresAt;
    public String assetUrl;
    public int assetType;
    public boolean isRequired;
    public long timestamp;

    public boolean isValid() {
        return content != null && (expiresAt == 0 || System.currentTimeMillis() < expiresAt);
    }
}
