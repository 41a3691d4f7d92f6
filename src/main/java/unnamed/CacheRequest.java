/*
 * Holds one playback source's settings in public mutable fields. The only constructor copies each
 * argument as given, with no checks, so nulls are stored and the 1f speed default is always
 * replaced.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public final class CacheRequest {

    public String url;
    public float playbackSpeed = 1f;
    public boolean looping;
    public Map<String, String> headers;
    public File cacheFile;
    public boolean preferCache;
    String userAgent;

    public CacheRequest(String url, Map<String, String> headers, boolean looping,
                        float playbackSpeed, boolean preferCache, File cacheFile, String userAgent) {
        this.url = url;
        this.headers = headers;
        this.looping = looping;
        this.playbackSpeed = playbackSpeed;
        this.preferCache = preferCache;
        this.cacheFile = cacheFile;
        this.userAgent = userAgent;
    }
}
