/*
 * Forwards each activity lifecycle event to a callbacks object that it holds only weakly, so it
 * does not keep that object alive. Each event is wrapped in a zzgc holding its arguments and
 * passed to dispatch. dispatch replays the event if the target still exists; otherwise it
 * unregisters this forwarder from the application, once. The class never registers itself.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzgc;

import java.lang.ref.WeakReference;

public final class WeakLifecycleForwarder implements ActivityLifecycleCallbacks {

	private final WeakReference<ActivityLifecycleCallbacks> callbacksRef;
	private final Application application;
	/**
	 * Guards against calling unregisterActivityLifecycleCallbacks more than once after the target
	 * is gone.
	 */
	private boolean unregistered = false;

	public WeakLifecycleForwarder(Application application, ActivityLifecycleCallbacks callbacks) {
		this.callbacksRef = new WeakReference<>(callbacks);
		this.application = application;
	}

	private final void dispatch(zzgc event) {
		try {
			ActivityLifecycleCallbacks callbacks = this.callbacksRef.get();
			
			if (callbacks != null) {
				event.a(callbacks);
			} else if (!this.unregistered) {
				// the wrapped callbacks were collected, so stop listening
				this.application.unregisterActivityLifecycleCallbacks(this);
				this.unregistered = true;
			}
		} catch (Exception exception) {
			zzakb.b(StringDecoder.decryptString(""), exception);
		}
	}

	public final void onActivityCreated(Activity activity, Bundle bundle) {
		this.dispatch(new ActivityCreatedEvent(activity, bundle));
	}

	public final void onActivityDestroyed(Activity activity) {
		this.dispatch(new ActivityDestroyer(activity));
	}

	public final void onActivityPaused(Activity activity) {
		this.dispatch(new ActivityPausedEvent(activity));
	}

	public final void onActivityResumed(Activity activity) {
		this.dispatch(new ActivityResumedEvent(activity));
	}

	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		this.dispatch(new ActivitySaveStateEvent(activity, bundle));
	}

	public final void onActivityStarted(Activity activity) {
		this.dispatch(new ActivityStartedEvent(activity));
	}

	public final void onActivityStopped(Activity activity) {
		this.dispatch(new ActivityStoppedEvent(activity));
	}

}
