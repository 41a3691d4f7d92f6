/*
 * Static map from request id to AdLoadWrapper, used to pass a wrapper to InterstitialActivity by
 * id; it is a plain HashMap with no locking.
 */
package unnamed;

import java.util.HashMap;

public final class PendingAdCache {
    /**
     * A second put with the same key replaces the earlier wrapper.
     */
    private static HashMap<String, AdLoadWrapper> cache = new HashMap<>();

    public static void put(String key, AdLoadWrapper wrapper) {
        cache.put(key, wrapper);
    }

    /**
     * Removes as it returns, so each entry can be taken once; gives null when absent.
     */
    public static AdLoadWrapper take(String key) {
        HashMap<String, AdLoadWrapper> map = cache;
        return map.remove(key);
    }

    /**
     * Does nothing if the key is absent.
     */
    public static void remove(String key) {
        cache.remove(key);
    }
}
