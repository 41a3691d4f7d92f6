// Stand-in for the StartApp SDK's cached ad with a time to live.
package com.startapp.android.publish.ads.cached;

public interface CachedAd {
    boolean hasAdCacheTtlPassed();
}
