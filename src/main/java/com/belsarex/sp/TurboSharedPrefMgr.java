/*
 * Caches SharedPreferences objects by file name in a static map, and every access holds the map's
 * lock. The first request for a name opens the file through the fetcher given to init, or, when
 * there is none, through the base context of a wrapper; later requests get the cached object. init
 * empties the cache and swaps in the new fetcher.
 */
package com.belsarex.sp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Hands out the application's preference files, each opened once through the platform's own lookup and kept. */
public final class TurboSharedPrefMgr {

    /** Opens a preference file the platform's way, past the application's override. */
    public interface RealSharedPrefFetcher {
        SharedPreferences getRealSharedPreferences(Context context, String name, int mode);
    }

    /**
     * Keyed by name only, so the mode given with the first request for a name is the one that
     * counts.
     */
    private static final Map<String, SharedPreferences> cache = new HashMap<>();
    private static RealSharedPrefFetcher fetcher;

    private TurboSharedPrefMgr() {
    }

    /**
     * Clearing here keeps objects opened before init from being handed out afterwards.
     */
    public static void init(Looper looper, RealSharedPrefFetcher realFetcher) {
        synchronized (cache) {
            cache.clear();
            fetcher = realFetcher;
        }
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        synchronized (cache) {
            SharedPreferences sp = cache.get(name);
            if (sp == null) {
                if (fetcher != null) {
                    sp = fetcher.getRealSharedPreferences(context, name, mode);
                } else {
                    // Unwrapping one level sends the call to the wrapped context instead of the
                    // wrapper's own getSharedPreferences.
                    Context base = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
                    sp = base.getSharedPreferences(name, mode);
                }
                cache.put(name, sp);
            }
            return sp;
        }
    }
}
