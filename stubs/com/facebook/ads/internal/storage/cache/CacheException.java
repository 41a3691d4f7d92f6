// Stand-in for the Facebook Audience Network SDK's CacheException.
package com.facebook.ads.internal.storage.cache;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
