package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.ConnectionPool;

/** Settings shared by the request clients: the connection pools in use, and whether https addresses go out under the other scheme. */
public final class HttpConfig {
    private static final Set<ConnectionPool> pools = Collections.newSetFromMap(new WeakHashMap<ConnectionPool, Boolean>());
    static volatile boolean secure;

    private HttpConfig() {
    }

    public static void register(ConnectionPool pool) {
        synchronized (pools) {
            pools.add(pool);
        }
    }

    public static boolean isSecure() {
        return secure;
    }
}
