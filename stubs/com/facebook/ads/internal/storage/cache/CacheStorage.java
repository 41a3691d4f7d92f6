// Stand-in for the Facebook Audience Network SDK's cached file contract.
package com.facebook.ads.internal.storage.cache;

public interface CacheStorage {
    int length2() throws CacheException;

    int read(byte[] buffer, long offset, int length) throws CacheException;

    void write(byte[] buffer, int length) throws CacheException;

    void close() throws CacheException;

    void commit() throws CacheException;

    boolean isCompleted();
}
