// Stand-in for the Facebook Audience Network SDK's cache file naming.
package com.facebook.ads.internal.cache.disk;

public interface NameGenerator {
    String generate(String url);
}
