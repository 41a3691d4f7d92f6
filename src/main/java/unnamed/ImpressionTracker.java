/*
 * Calls an ImpressionCallback for each tracked view that the VisibilityTracker reports as visible.
 * track registers a view with the tracker. Visible reports store a timestamp for each view, and
 * hidden reports drop it. A check on the main thread 250 ms later calls the callback of every
 * timestamped view and untracks that view, so each registration fires at most once. Both maps are
 * weak-keyed, so a collected view drops out on its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImpressionTracker {
    /**
     * A view with no entry here is untracked when it is reported visible.
     */
    final Map<View, ImpressionCallback> callbacks;
    /**
     * Views reported visible, each with the callback and the time it was first seen with that
     * callback.
     */
    final Map<View, TimestampedValue<ImpressionCallback>> timestamps;
    private final VisibilityTracker tracker;
    private final VisibilityTracker.VisibilityChecker checker;
    private final Handler handler;
    private final ImpressionRunnable runnable;
    private VisibilityTracker.VisibilityListener listener;

    private ImpressionTracker(Map<View, ImpressionCallback> callbackMap, Map<View, TimestampedValue<ImpressionCallback>> timestampMap, VisibilityTracker.VisibilityChecker visibilityChecker, VisibilityTracker visibilityTracker, Handler mainHandler) {
        this.callbacks = callbackMap;
        this.timestamps = timestampMap;
        this.checker = visibilityChecker;
        this.tracker = visibilityTracker;
        this.listener = new VisibilityTracker.VisibilityListener() {
            @Override
            public final void onVisibilityChanged(List<View> visibleViews, List<View> hiddenViews) {
                for (View view : visibleViews) { // visible
                    ImpressionCallback impressionCallback = callbacks.get(view);
                    if (impressionCallback == null) {
                        untrack(view);
                    } else {
                        TimestampedValue<ImpressionCallback> timestampedValue = timestamps.get(view);
                        // The timestamp is kept while the callback is unchanged, so repeated
                        // visible reports do not restart it; a new or different callback starts a
                        // fresh one.
                        if (timestampedValue == null || !impressionCallback.equals(timestampedValue.value)) {
                            timestamps.put(view, new TimestampedValue<>(impressionCallback));
                        }
                    }
                }
                for (View view : hiddenViews) { // not visible
                    timestamps.remove(view);
                }
                scheduleCheck();
            }
        };
        // The tracker holds a single listener, so this replaces any earlier one.
        this.tracker.listener = this.listener;
        this.handler = mainHandler;
        this.runnable = new ImpressionRunnable();
    }

    public ImpressionTracker(View rootView) {
        // The handler runs on the main looper, so callbacks fire on the main thread.
        this(new WeakHashMap(), new WeakHashMap(), new VisibilityTracker.VisibilityChecker(), new VisibilityTracker(rootView), new Handler(Looper.getMainLooper()));
    }

    /**
     * The same view with the same callback (by identity) is a no-op. Otherwise the old state is
     * dropped first so no stale timestamp survives, and the view is recorded as its own root.
     */
    public final void track(View view, ImpressionCallback impressionCallback) {
        if (callbacks.get(view) == impressionCallback) {
            return;
        }
        untrack(view);
        callbacks.put(view, impressionCallback);
        tracker.record(view, view);
    }

    public final void untrack(View view) {
        callbacks.remove(view);
        removeTimestamp(view);
        tracker.remove(view);
    }

    public final void clear() {
        callbacks.clear();
        timestamps.clear();
        tracker.clear();
        handler.removeMessages(0);
    }

    /**
     * Posts at most one pending check, 250 ms ahead, judged by hasMessages(0) on this handler.
     */
    final void scheduleCheck() {
        if (!handler.hasMessages(0)) {
            handler.postDelayed(runnable, 250);
        }
    }

    private void removeTimestamp(View view) {
        timestamps.remove(view);
    }

    final class ImpressionRunnable implements Runnable {
        private final ArrayList<View> toRemove = new ArrayList<>();

        ImpressionRunnable() {
        }

        @Override
        public final void run() {
            for (Map.Entry<View, TimestampedValue<ImpressionCallback>> next : timestamps.entrySet()) {
                View view = next.getKey();
                TimestampedValue<ImpressionCallback> timestamp = next.getValue();
                // The age is compared with 0, so every entry present at the check fires; e.g. seen
                // at 5000 and checked at 5250 gives 250, which fires.
                if (SystemClock.uptimeMillis() - timestamp.lastSeen >= 0L) {
                    timestamp.value.onImpression();
                    // Views are untracked after the loop because untracking removes entries from
                    // timestamps, which must not change while its entry set is being iterated.
                    toRemove.add(view);
                }
            }
            for (View removeView : toRemove) {
                untrack(removeView);
            }
            toRemove.clear();
            // Reschedules only while timestamps remain.
            if (!timestamps.isEmpty()) {
                scheduleCheck();
            }
        }
    }
}
