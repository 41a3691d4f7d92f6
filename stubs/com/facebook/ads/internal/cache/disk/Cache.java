// Stand-in for the Facebook Audience Network SDK's disk cache policy: told whenever a cached file is used.
package com.facebook.ads.internal.cache.disk;

import java.io.File;
import java.io.IOException;

public interface Cache {
    void onFileAccessed(File file) throws IOException;
}
