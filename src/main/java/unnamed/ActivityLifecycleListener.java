package unnamed;

import android.app.Activity;

/** Activity lifecycle forwarded by {@link ActivityTracker} to an ad network adapter. */
public interface ActivityLifecycleListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
