/*
 * Stores an activity and, as a zzcv, replays onActivityStarted for it on the callbacks object
 * passed to a.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzcv;

final class ActivityStartedDispatch implements zzcv {
    /**
     * Held strongly until this object itself is dropped.
     */
    private final Activity activity;

    ActivityStartedDispatch(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityStarted(this.activity);
    }
}
