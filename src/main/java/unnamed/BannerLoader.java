/*
 * Wraps one banner ad request. The constructor builds the request and registers a callback, and
 * load starts it. Each loaded result is wrapped as a BannerAd, stamped with the current time and
 * passed to whichever listener setListener last stored.
 */
package unnamed;

import android.content.Context;

public final class BannerLoader implements RewardLoader {
    public static final String KEY_BANNER = StringDecoder.decode("");
    private BannerAdRequest downloader = null;
    private RewardAdListener listener;

    /**
     * Casts to RewardAdListener, so any other AdListener2 type throws ClassCastException.
     * Callbacks that arrive while no listener is set are dropped.
     */
    @Override
    public final void setListener(final AdListener2 adListener) {
        this.listener = (RewardAdListener) adListener;
    }

    public BannerLoader(Context context, String adUnitId, String placementId) {
        downloader = new BannerAdRequest.Builder(context, adUnitId, placementId).build();
        downloader.setLoadListener(new BannerAdListener() {

            @Override
            public final void onAdLoaded(AdObject adObject) {
                final BannerAdRequest downloader = (BannerAdRequest) adObject;
                if (listener != null) {
                    final AdData ad = new BannerAd(downloader);
                    ad.loadTime = System.currentTimeMillis();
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
        if (downloader != null) {
            downloader.load();
        }
    }
}
