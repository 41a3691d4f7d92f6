package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Loads native splash ads of one pool (through the splash provider factory) into the splash's native queue. */
public class SecondAdSlot {

    public void loadNext(Context context, String poolKey, final String queueKey) {
        AdRequestConfig config = AdLoader2.getConfig();
        if (config == null || config.providerFactory == null || TextUtils.isEmpty(poolKey)) {
            return;
        }
        InterstitialLoader2 loader = config.providerFactory.createBannerAd(context, poolKey, poolKey);
        loader.setListener(new InterstitialAdListener2() {
            @Override
            public void onAdLoaded(AdData ad) {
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
        if (config == null || TextUtils.isEmpty(poolKey)) {
            return 0L;
        }
        loadNext(context, poolKey, queueKey);
        return config.timeoutMillis;
    }
}
