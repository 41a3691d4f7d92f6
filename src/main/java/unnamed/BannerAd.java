/*
 * Adapts a BannerAdRequest to the RewardAdData splash type. Its texts come from the request's
 * AdInfo, and expiry combines the base check with the request's. show installs a listener that
 * turns the request's shown, clicked and closed events into impression, click and show callbacks.
 */
package unnamed;

/** An interstitial ({@link BannerAdRequest}) as a splash ad: shows it and passes its events on. */
public final class BannerAd extends RewardAdData {
    private final BannerAdRequest ad;

    public BannerAd(BannerAdRequest ad) {
        this.ad = ad;
    }

    @Override
    public String getTitle() {
        return ad.adInfo.title;
    }

    @Override
    public String getBody() {
        return ad.adInfo.description;
    }

    @Override
    public String getCallToAction() {
        return ad.adInfo.callToAction;
    }

    @Override
    public boolean isExpired() {
        // Expired if the base rules say so or if the request has no live wrapper.
        return super.isExpired() || ad.isExpired();
    }

    @Override
    public void show() {
        // Set before ad.show so that no event of this showing is missed; it replaces any show
        // listener set earlier.
        ad.setShowListener(new AdStateListener() {
            @Override
            public void onAdShown() {
                if (listener != null) {
                    listener.onImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        ad.show();
    }

    @Override
    public void destroy() {
        ad.destroy();
    }
}
