/*
 * Relays ad-session events from AdData to a publisher callback held through a weak reference. Most
 * handlers first check the loader's destroyed flag and then look up the callback; if the callback
 * has been collected, they call logMissingListener instead. The two failure events do not call the
 * callback inline: they post a Runnable to the loader's main handler. onAdEvent is the exception
 * to the destroyed check, since it only forwards the name and parameters to the loader's logging.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

final class AdLoader2SessionListener implements AdData.SessionTimer {
    /**
     * Holds the callback weakly, so this listener does not keep it alive; once it is collected,
     * get() returns null and each relay falls back to logMissingListener.
     */
    final WeakReference callbackRef;
    final AdLoader2 adLoader;

    AdLoader2SessionListener(AdLoader2 loader, WeakReference reference) {
        this.adLoader = loader;
        this.callbackRef = reference;
    }

    @Override
    public final void onAdReceived() {
        // Events that arrive after the loader is destroyed are dropped without any logging.
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                // The ad event is recorded on the loader before the callback runs, so it is logged
                // even if the callback throws.
                this.adLoader.recordAdEvent(callback, StringDecoder.decode(""), "");
                callback.onAdReceived();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdLoadFailed() {
        // The event name is logged before the destroyed check, so a load failure is logged even on
        // a destroyed loader.
        this.adLoader.logEventName(StringDecoder.decode(""));
        if (!this.adLoader.destroyed) {
            // Failure handling is posted to the loader's main handler rather than run inline, so
            // it runs later on that handler's thread.
            this.adLoader.mainHandler.post(new AdLoader2SessionListener$1(this));
        }
    }

    @Override
    public final void onAdDisplayed() {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onAdDisplayed();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decode(""), StringDecoder.decode("") + this.adLoader.placementId);
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onAdDismissed();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdInteraction() {
        Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decode(""), StringDecoder.decode("") + this.adLoader.placementId);
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                // A fresh empty map is passed, so the callback always receives no interaction
                // parameters from this path.
                callback.onAdInteraction(new HashMap());
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdDisplayFailed() {
        if (!this.adLoader.destroyed) {
            Logger.log(Logger.InternalLogLevel.DEBUG, StringDecoder.decode(""), StringDecoder.decode("") + this.adLoader.placementId);
            this.adLoader.mainHandler.post(new AdLoader2SessionListener$2(this));
        }
    }

    @Override
    public final void onRewardsReceived(Map<String, String> rewards) {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                // The rewards are copied into a new HashMap, so changes the callback makes to its
                // map do not reach the caller's map, and the reverse.
                callback.onRewardsReceived(new HashMap(rewards));
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onUserLeftApplication() {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onUserLeftApplication();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdWillDisplay() {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onAdWillDisplay();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAdEvent(String eventName, Map<String, Object> params) {
        // Forwarded whether or not the loader is destroyed and whether or not a callback is still
        // reachable.
        this.adLoader.logEventWithParams(eventName, params);
    }

    @Override
    public final void onAdScreenClosed() {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onAdScreenClosed();
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }

    @Override
    public final void onAudioStateChanged(boolean enabled) {
        if (!this.adLoader.destroyed) {
            AdLoader2.AdCallback callback = (AdLoader2.AdCallback) callbackRef.get();
            if (callback != null) {
                callback.onAudioStateChanged(enabled);
            } else {
                this.adLoader.logMissingListener();
            }
        }
    }
}
