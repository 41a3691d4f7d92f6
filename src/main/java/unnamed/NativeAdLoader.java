/*
 * Wraps one native ad request the same way. The constructor builds it and registers a callback,
 * and load starts it. Each loaded object is cast to DownloadTaskImpl, wrapped in a NativeAdBinder
 * stamped with the current time, and handed to the stored listener if one is set.
 */
package unnamed;

import android.content.Context;

public final class NativeAdLoader implements InterstitialLoader2 {
    public static final String KEY_NATIVE = StringDecoder.decode("");
    private InterstitialAdListener2 listener;
    private NativeAdRequest adRequest;

    @Override
    public final void setListener(final AdListener2 adListener) {
        listener = (InterstitialAdListener2) adListener;
    }

    public NativeAdLoader(Context context, String adUnitId, String placementId) {
        adRequest = new NativeAdRequest.Builder(context, adUnitId, placementId).build();
        adRequest.setListener(new NativeAdListener2() {

            @Override
            public final void onAdLoaded(final AdObject adObject) {
                // The wrapper is built even when no listener is set, and a delivered object of any
                // other type throws ClassCastException.
                final DownloadTaskImpl instance = (DownloadTaskImpl) adObject;
                final AdData ad = new NativeAdBinder(instance);
                ad.loadTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public final void onReady() {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    @Override
    public final void load() {
        adRequest.load();
    }
}
