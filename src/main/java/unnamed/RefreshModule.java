package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks for a refill of the splash queues now and then at a fixed interval.
 */
public final class RefreshModule implements Runnable {
    static final long INTERVAL_MILLIS = 30 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdManager2 manager;

    public void attach(Context context, AdManager2 manager) {
        this.manager = manager;
    }

    public void scheduleRefresh() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    @Override
    public void run() {
        manager.requestRefill(getClass().getSimpleName());
        scheduleRefresh();
    }
}
