/*
 * Stores an activity and, as a zzcv, replays onActivityDestroyed for it on whichever callbacks
 * object a receives.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzcv;

final class ActivityDestroyedDispatch implements zzcv {
    /**
     * Held strongly for as long as this object lives.
     */
    private final Activity activity;

    ActivityDestroyedDispatch(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityDestroyed(this.activity);
    }
}
