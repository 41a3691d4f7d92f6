/*
 * Starts loading interstitial ads of one pool and pushes each loaded ad into a queue found by key
 * in AdPoolRegistry. calculateDelay starts that load and returns the configured timeout as the
 * time the splash should wait.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Loads interstitial splash ads of one pool into the splash's interstitial queue. */
public class MainAdSlot {

    public void loadNext(Context context, String poolKey, final String queueKey) {
        AdRequestConfig config = AdLoader2.getConfig();
        if (config == null || config.providerFactory == null) {
            return;
        }
        // The pool key is passed as both identifying arguments of the loader.
        RewardLoader loader = config.providerFactory.createInterstitialAd(context, poolKey, poolKey);
        loader.setListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(AdData ad) {
                // The queue is looked up only when an ad arrives, so a queue registered after
                // loading began still gets it. If no queue is registered under the key, the ad is
                // not stored anywhere.
                AdQueue2 queue = AdPoolRegistry.getInstance().getPool(queueKey);
                if (queue != null) {
                    queue.push(ad);
                }
            }

            @Override
            public void onReady() {
            }
        });
        loader.load();
    }

    /** Starts loading and returns how long the splash should wait for it. */
    public long calculateDelay(Context context, String poolKey, String queueKey) {
        AdRequestConfig config = AdLoader2.getConfig();
        // With no config or an empty pool key, nothing is loaded and the delay is 0, so the splash
        // does not wait.
        if (config == null || TextUtils.isEmpty(poolKey)) {
            return 0L;
        }
        loadNext(context, poolKey, queueKey);
        return config.timeoutMillis;
    }
}
