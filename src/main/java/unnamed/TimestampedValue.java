package unnamed;

import android.os.SystemClock;

/**
 * Holds a value together with the uptime at which it was created.
 */
public final class TimestampedValue<T> {
    public final T value;
    public long lastSeen;

    public TimestampedValue(T value) {
        this.value = value;
        this.lastSeen = SystemClock.uptimeMillis();
    }
}
