package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the analytics' timed checks on the main thread. */
final class TaskScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    static void postDelayed(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
