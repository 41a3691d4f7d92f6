/*
 * Records one save-state event, activity plus bundle, so it can be replayed on a callbacks object
 * via zzgc.a.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzgc;

final class ActivitySaveStateEvent implements zzgc {

	private final Activity activity;
	private final Bundle bundle;

	ActivitySaveStateEvent(Activity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	/**
	 * The bundle reaches the callback as the same reference that was stored, so anything written
	 * into it lands in the caller's bundle.
	 */
	@Override
	public final void a(Application.ActivityLifecycleCallbacks callback) {
		callback.onActivitySaveInstanceState(this.activity, this.bundle);
	}

}
