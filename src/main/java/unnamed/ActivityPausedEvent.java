/*
 * Holds an activity so that its pause can be replayed through zzgc.a on the callbacks
 * WeakLifecycleForwarder still reaches.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzgc;

final class ActivityPausedEvent implements zzgc {

	private final Activity activity;

	ActivityPausedEvent(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Application.ActivityLifecycleCallbacks callback) {
		callback.onActivityPaused(this.activity);
	}

}
