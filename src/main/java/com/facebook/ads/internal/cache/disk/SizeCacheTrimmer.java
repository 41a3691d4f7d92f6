/*
 * Trims a cache directory so that its files total at most maxSize bytes.
 */
package com.facebook.ads.internal.cache.disk;

import java.io.File;

import unnamed.StringDecoder;

/**
 * Trim cache to size in bytes the user provides.
 */
public class SizeCacheTrimmer extends CacheTrimmer {

    private final long maxSize;

    public SizeCacheTrimmer(long maxsize) {
        // A zero or negative limit is rejected at construction.
        if (maxsize <= 0) {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }

        this.maxSize = maxsize;
    }

    @Override
    protected boolean shouldKeep(File file, long totalSize, int totalCount) {
        // Ignores the file itself; with maxSize 100 and sorted sizes 60, 50 and 30, the first
        // check sees 140 and deletes, and the next two see 80 and keep.
        return totalSize <= maxSize;
    }
}
