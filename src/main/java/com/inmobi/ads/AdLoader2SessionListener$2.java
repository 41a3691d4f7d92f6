package com.inmobi.ads;

/** Tells the loader's callback, on the main thread, that the ad could not be displayed. */
final class AdLoader2SessionListener$2 implements Runnable {
    final AdLoader2SessionListener listener;

    AdLoader2SessionListener$2(AdLoader2SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdLoader2.AdCallback callback = (AdLoader2.AdCallback) listener.callbackRef.get();
        if (callback != null) {
            callback.onAdDisplayFailed();
        } else {
            listener.adLoader.logMissingListener();
        }
    }
}
