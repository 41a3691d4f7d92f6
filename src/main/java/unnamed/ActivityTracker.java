/*
 * One shared instance holds the current activity and a map of lifecycle listeners keyed by session
 * id. Each on* method forwards to every listener in the map, and onDestroyed also clears the
 * current activity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the current activity and forwards its lifecycle to the listeners adapters register by session id. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Concurrent, so listeners can be added or removed while a callback loop is iterating, without
     * a ConcurrentModificationException.
     */
    public final Map<String, ActivityLifecycleListener> listeners = new ConcurrentHashMap<>();
    /**
     * Weak, so the tracker does not keep an activity alive.
     */
    private WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public void register(Activity activity) {
        setCurrentActivity(activity);
    }

    /**
     * Null before any activity is set, or after the activity has been collected or destroyed.
     */
    public Activity getActivity() {
        return current != null ? current.get() : null;
    }

    /** Stops forwarding the lifecycle to the listener registered under the key. */
    public void track(String key) {
        if (key != null) {
            listeners.remove(key);
        }
    }

    public void onCreated(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onCreate(activity);
    }

    public void onStarted(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onStart(activity);
    }

    public void onResumed(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onResume(activity);
    }

    public void onPaused(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onPause(activity);
    }

    public void onStopped(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onStop(activity);
    }

    public void onDestroyed(Activity activity) {
        for (ActivityLifecycleListener l : listeners.values()) l.onDestroy(activity);
        // Compared by reference, after forwarding. If a newer activity has already become current,
        // it stays current.
        if (getActivity() == activity) {
            current = null;
        }
    }
}
