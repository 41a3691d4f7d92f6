// Stand-in for the Facebook Audience Network SDK's cache file helpers.
package com.facebook.ads.internal.cache.disk;

import java.io.File;
import java.util.Comparator;

public class CacheFiles {
    /** Oldest modified first. */
    public static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }
}
