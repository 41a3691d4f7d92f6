/*
 * Keeps one lazily created shared instance with a timestamp field and a fixed 500 ms interval;
 * getInstance is synchronized so concurrent first calls build only one instance.
 */
package unnamed;

public final class RefreshThrottle {

    private static RefreshThrottle instance = null;

    long lastTimestamp = 0;
    private final long intervalMs = 500;

    private RefreshThrottle() {
    }

    public static synchronized RefreshThrottle getInstance() {
        if (instance == null) {
            instance = new RefreshThrottle();
        }
        return instance;
    }
}
