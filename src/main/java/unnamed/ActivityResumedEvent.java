/*
 * Wraps one resume so WeakLifecycleForwarder can hand it, through zzgc.a, to the callbacks object
 * it still reaches.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzgc;

final class ActivityResumedEvent implements zzgc {

	private final Activity activity;

	ActivityResumedEvent(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Application.ActivityLifecycleCallbacks callback) {
		callback.onActivityResumed(this.activity);
	}

}
