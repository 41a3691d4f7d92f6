/*
 * Stores an activity and, as a zzcv, replays onActivityResumed for it on the callbacks object
 * passed to a.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzcv;

final class ActivityResumedDispatch implements zzcv {
    /**
     * Held strongly for the lifetime of this object.
     */
    private final Activity activity;

    ActivityResumedDispatch(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityResumed(this.activity);
    }
}
