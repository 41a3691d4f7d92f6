/*
 * Lazily created singleton holding four ad queues in a map under decoded keys: two NativeQueue and
 * two InterstitialQueue. The typed getters decode the same keys to look their queue up and cast
 * it, while getPool returns any entry by a caller-supplied key.
 */
package unnamed;

import java.util.HashMap;

public class AdPoolRegistry {
    private static AdPoolRegistry instance;
    private HashMap<String, AdQueue2> pools = new HashMap<>();

    /**
     * Each queue is created once, here, so every caller of the getters shares the same four
     * instances.
     */
    private AdPoolRegistry() {
        pools.put(StringDecoder.decryptString(""), new NativeQueue());
        pools.put(StringDecoder.decryptString(""), new NativeQueue());
        pools.put(StringDecoder.decryptString(""), new InterstitialQueue());
        pools.put(StringDecoder.decryptString(""), new InterstitialQueue());
    }

    public static AdPoolRegistry getInstance() {
        // The synchronized recheck keeps two first callers from each building a registry.
        if (instance == null) {
            synchronized (AdPoolRegistry.class) {
                if (instance == null) {
                    instance = new AdPoolRegistry();
                }
            }
        }
        return instance;
    }

    public final AdQueue2 getPool(String key) {
        // Returns null for a key with no entry.
        return pools.get(key);
    }

    public final NativeQueue getFirstQueue() {
        return (NativeQueue) pools.get(StringDecoder.decryptString(""));
    }

    public final NativeQueue getSecondQueue() {
        return (NativeQueue) pools.get(StringDecoder.decryptString(""));
    }

    public final InterstitialQueue getThirdQueue() {
        return (InterstitialQueue) pools.get(StringDecoder.decryptString(""));
    }

    public final InterstitialQueue getFourthQueue() {
        return (InterstitialQueue) pools.get(StringDecoder.decryptString(""));
    }
}
