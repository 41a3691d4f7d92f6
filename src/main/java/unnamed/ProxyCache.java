/*
 * Declares a caching service that can be started and shut down, and queried per context, cache
 * file and URL for prefetch or cache state. It links an IMediaPlayer to a cache file and reports
 * percentages to registered CacheListener objects.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ProxyCache {

    interface CacheListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }

    boolean isRunning();
    void shutdown();
    void startCaching(Context context, File cacheFile, String url);
    void registerListener(CacheListener listener);
    boolean isPrefetched(Context context, File cacheFile, String url);
    boolean isCached(Context context, File cacheFile, String url);
    void attachPlayer(Context context, IMediaPlayer player, String sourceUrl, Map<String, String> headers, File cacheFile);
}
