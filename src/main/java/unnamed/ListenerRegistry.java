/*
 * Holds process-wide hooks in static fields: one event listener, one config provider and a set of
 * result observers. The listener and the provider are write-once. Later set calls are ignored,
 * even when the first value was null. The observer set is guarded by the class lock.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenerRegistry {

	public interface EventListener {
		void onEventDetailed(String event, int code, Bundle extras);

		void onEvent(String event);
	}

	public interface Observer2 {
		void onResult(Bundle bundle);
	}

	public interface Provider {
		String getValue(String name, String key);

		String getValueOrDefault(String name, String key, String defaultValue);

		void subscribe(SdkInfo.Listener listener, String... names);
	}

	private static final Set<Observer2> observers = new HashSet<>();
	private static EventListener eventListener;
	private static Provider provider;
	/**
	 * compareAndSet on these flags lets exactly one setter win, even when several threads call at
	 * once.
	 */
	private static AtomicBoolean eventListenerSet = new AtomicBoolean(false);
	private static AtomicBoolean providerSet = new AtomicBoolean(false);

	public static EventListener getEventListener() {
		return eventListener;
	}

	// Only the first listener ever set is kept
	public static void setEventListener(EventListener listener) {
		if (eventListenerSet.compareAndSet(false, true)) {
			eventListener = listener;
		}
	}

	public static Provider getProvider() {
		return provider;
	}

	// Only the first provider ever set is kept
	public static void setProvider(Provider newProvider) {
		if (providerSet.compareAndSet(false, true)) {
			provider = newProvider;
		}
	}

	/**
	 * The view is backed by the live set, so later additions show through it. The lock covers only
	 * this call, not iteration over the view.
	 */
	public static synchronized Set<Observer2> getObservers() {
		return Collections.unmodifiableSet(observers);
	}

	public static synchronized void addObserver(Observer2 observer) {
		// Null is ignored, and an observer equal to one already present is not added twice.
		if (observer != null) {
			observers.add(observer);
		}
	}
}
