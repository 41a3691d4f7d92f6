package com.inmobi.ads;

/** Tells the loader's callback, on the main thread, that the ad's container failed to load it. */
final class AdLoader2SessionListener$1 implements Runnable {
    final AdLoader2SessionListener listener;

    AdLoader2SessionListener$1(AdLoader2SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdLoader2.AdCallback callback = (AdLoader2.AdCallback) listener.callbackRef.get();
        if (callback != null) {
            callback.onAdRequestFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
        } else {
            listener.adLoader.logMissingListener();
        }
    }
}
