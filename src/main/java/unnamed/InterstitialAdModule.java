/*
 * Counts started activities to tell when the app comes to the front. On the first start after all
 * activities stopped, it opens AdActivity in a new task, but only if the app was in front before,
 * either splash queue holds an ad, ads are enabled and the starting activity is not AdActivity
 * itself. Otherwise it asks the manager for a refill. attach() must come before start().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vector.AdActivity;

/** When the app comes back to the front, shows the splash ad screen if an ad is ready, else refills the queues. */
public final class InterstitialAdModule implements Application.ActivityLifecycleCallbacks {
    private Context context;
    private AdManager2 manager;
    private int started;
    private boolean wasInFront;

    public void attach(Context context, AdManager2 manager) {
        this.context = context;
        this.manager = manager;
    }

    public void start() {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a start from zero started activities goes on; starts while another activity is
        // already started return here.
        if (started++ != 0) {
            return;
        }
        AdPoolRegistry pools = AdPoolRegistry.getInstance();
        boolean adReady = pools.getThirdQueue().size() > 0 || pools.getFourthQueue().size() > 0;
        if (wasInFront && adReady && AdLoader2.isEnabled(context) && !(activity instanceof AdActivity)) {
            context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            manager.requestRefill(getClass().getSimpleName());
        }
        // Set after the check, so the first time the app comes to the front it only refills and
        // never shows an ad.
        wasInFront = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching counted start cannot push the count
        // negative.
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
