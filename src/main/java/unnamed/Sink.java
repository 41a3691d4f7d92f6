/*
 * Caches ads in named lists inside Store. add, poll and size touch only the list named by the
 * empty string, while count accepts any name. Every read first drops expired entries and then
 * answers. All of it runs under the Store's monitor, so ads appended at the end and polled from
 * the front keep first-in, first-out order across threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** An ad cache pool: the loaded ads of one {@link CachePoolParameter}, oldest first; expired ones dropped on read. */
public class Sink<T extends BaseWrapper> {
    public final CachePoolParameter param;
    /**
     * Sink's blocks lock this object, which is the same monitor Store's synchronized methods use,
     * so both sides exclude each other.
     */
    public final Store store = new Store();

    public Sink(CachePoolParameter param) {
        this.param = param;
    }

    public static final class Store {
        private final Map<String, List<CachedAd>> tables = new HashMap<>();
        /**
         * Starts as the empty name, the list Sink writes to. select changes only which list getAll
         * copies.
         */
        private String current = "";

        public synchronized void select(String table) {
            current = table;
        }

        public synchronized List<CachedAd> getAll() {
            // Returns a copy, so a caller can iterate it while other threads add or poll.
            return new ArrayList<>(table(current));
        }

        /**
         * On the first use of a name, an empty list is created and registered, so callers never
         * get null.
         */
        synchronized List<CachedAd> table(String name) {
            List<CachedAd> list = tables.get(name);
            if (list == null) {
                list = new ArrayList<>();
                tables.put(name, list);
            }
            return list;
        }
    }

    /** Keeps the ad; a full-screen pool keeps only interstitials, rewarded videos and native ads. */
    public void add(T ad) {
        // In a full-screen pool, a loader wrapper whose view loader exists but has not completed
        // is disposed instead of cached.
        if (param.slotType.fullScreen && ad instanceof AdLoadWrapper) {
            AdLoadWrapper wrapper = (AdLoadWrapper) ad;
            if (wrapper.viewLoader != null && !wrapper.viewLoader.completed) {
                wrapper.dispose();
                return;
            }
        }
        synchronized (store) {
            store.table("").add(new CachedAd(ad.params, ad));
        }
    }

    public int size() {
        return count("");
    }

    public int count(String table) {
        synchronized (store) {
            // Expired ads are removed first, so the count covers only ads that can still be
            // served.
            dropExpired(table);
            return store.table(table).size();
        }
    }

    /** Takes the oldest ad that has not expired, or null. */
    @SuppressWarnings("unchecked")
    public T poll() {
        synchronized (store) {
            dropExpired("");
            List<CachedAd> list = store.table("");
            // Removing index 0 returns the oldest surviving ad. After expiry, an empty list gives
            // null.
            return list.isEmpty() ? null : (T) list.remove(0).ad;
        }
    }

    public void clear() {
        synchronized (store) {
            // Removes every named list. table recreates any of them empty on next use.
            store.tables.clear();
        }
    }

    /**
     * The caller must hold the store lock. Removing through the iterator keeps the loop valid
     * while entries are deleted.
     */
    private void dropExpired(String table) {
        for (Iterator<CachedAd> it = store.table(table).iterator(); it.hasNext(); ) {
            if (((BaseWrapper) it.next().ad).isExpired()) {
                it.remove();
            }
        }
    }
}
