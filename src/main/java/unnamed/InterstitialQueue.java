package unnamed;

public final class InterstitialQueue extends AdQueue<RewardAdData> implements AdQueue2 {
    /**
     * Push reward ad to the queue.
     *
     * @param ad reward ad data.
     */
    @Override
    public final void push(AdData ad) {
        RewardAdData rewardAd = (RewardAdData) ad;
        removeExpiredAds();
        ads.push(rewardAd);
    }

    /**
     * Pop reward ad from cache.
     *
     * @return reward ad.
     */
    public final RewardAdData pop() {
        removeExpiredAds();
        return ads.poll();
    }

    /**
     * Get number of reward ads.
     *
     * @return number of reward ads.
     */
    @Override
    public final int size() {
        removeExpiredAds();
        return ads.size();
    }
}
