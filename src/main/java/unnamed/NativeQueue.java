package unnamed;

public final class NativeQueue extends AdQueue<InterstitialAdData> implements AdQueue2 {

    @Override
    public final void push(AdData ad) {
        InterstitialAdData interstitialAd = (InterstitialAdData) ad;
        removeExpiredAds();
        ads.push(interstitialAd);
    }

    /**
     * Pop interstitial ad from cache.
     *
     * @return interstitial ad.
     */
    public final InterstitialAdData pop() {
        removeExpiredAds();
        return ads.poll();
    }

    /**
     * Get number of interstitial ads.
     *
     * @return number of interstitial ads.
     */
    @Override
    public final int size() {
        removeExpiredAds();
        return ads.size();
    }
}
