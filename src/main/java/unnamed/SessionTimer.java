package unnamed;

import android.os.SystemClock;

/** Measures how long a screen is in use, from start() to stop(), and reports it under its name. */
public final class SessionTimer {
    private final String name;
    private long startedAt;

    public SessionTimer(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt == 0) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        startedAt = 0;
        EventRegistry.logDuration(name, null, elapsed);
    }
}
