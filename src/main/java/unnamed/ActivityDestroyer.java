/*
 * Wraps one activity so that, when a receives an Application.ActivityLifecycleCallbacks, it tells
 * that callback the stored activity was destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzgc;

final class ActivityDestroyer implements zzgc {
    private final Activity activity;

    ActivityDestroyer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityDestroyed(this.activity);
    }
}
