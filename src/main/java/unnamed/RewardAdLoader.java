/*
 * Loads ads for slots 1 to 6 and wires up show and close tracking. Before requesting, load gates
 * the slot: slots 4 and 5 use a rule interval from AdConfig that grows with today's show count,
 * and other slots use shouldLoad with a fixed interval. For slot 1, when AdBootstrap has nothing
 * registered for the id, load first tries AdSourceLoader and delivers a hit at once; otherwise it
 * builds a NativeAdRequest whose result reaches the callback. handleLoadedAd records each show in
 * DailyCounter, which the next gate reads, and release cancels the pending request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class RewardAdLoader extends AdManagerBase {
    public static final String cacheKey = StringDecoder.decode("");
    public static RewardAdLoader instance;
    private Context context;
    /**
     * Holds only the latest request; a new load replaces it without cancelling the earlier one.
     */
    private NativeAdRequest rewardLoader;

    private RewardAdLoader(Context context) {
        this.context = context;
    }

    public static RewardAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardAdLoader.class) {
                if (instance == null) {
                    instance = new RewardAdLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Logs a request event for the slot's unit and unregisters the slot's ad id from AdBootstrap.
     */
    public final void clearAdCache(int adType) {
        String adId = getAdId(adType);
        AdAnalytics.logRequest(getAdUnitId(adType));
        AdBootstrap.unregister(new String[]{adId});
    }

    public final void load(final int adType, final AdCallback callback) {
        final String adUnitId = getAdUnitId(adType);
        String adId = getAdId(adType);
        // Gate for slots 4 and 5, with the same checks as shouldLoad except that the interval
        // depends on today's count. With rules [{threshold 5, seconds 30}], a count of 3 must wait
        // 30 s since the last show, and a count of 6 waits the 120 s fallback.
        if (adType == 4 || adType == 5) {
            String adUnitId2 = getAdUnitId(adType);
            if (adType != 0 && !TextUtils.isEmpty(adUnitId2)) {
                AdConfig adConfig = AdConfig.getInstance(this.context);
                if (adConfig.isEnabled(adType)) {
                    int countLimit = adConfig.getCountLimit(adType);
                    if (countLimit != 0) {
                        int dailyCount = DailyCounter.getDailyCount(this.context, adType + AdConfigKeys.COUNT_SUFFIX);
                        if (dailyCount < countLimit) {
                            long intervalMillis = AdConfig.getInstance(this.context).getRuleIntervalMillis(adType, dailyCount);
                            if (Math.abs(System.currentTimeMillis() - RemotePrefs.getLong3(this.context, StringDecoder.decode(""), adType + AdConfigKeys.TIME_SUFFIX, 0L)) < intervalMillis) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (!shouldLoad(adType)) {
            return;
        }
        AdAnalytics.logLoading(adUnitId);
        AdAnalytics.logRequest(adUnitId);
        DownloadTaskImpl adObject = null;
        // Only slot 1 tries the local source before the network.
        boolean ready = adType == 1;
        if (ready && !AdBootstrap.hasAdsFor(adId)) {
            String key = ConfigStore2.getInstance(this.context).lookup(StringDecoder.decode(""));
            String secondKey = ConfigStore2.getInstance(this.context).lookup(StringDecoder.decode(""));
            // Asks AdSourceLoader for one ad of this unit, passing the two looked-up config
            // values.
            List<DownloadTaskImpl> ads = AdSourceLoader.loadAds(1, adUnitId, Arrays.asList(new String[]{key, secondKey}));
            if (!ads.isEmpty()) {
                AdAnalytics.logCached(getAdUnitId(adType));
                adObject = ads.get(0);
            }
        }
        if (adObject != null) {
            // This path calls the callback without a null check, so callers loading slot 1 must
            // pass one.
            callback.onAdLoaded(adObject);
            handleLoadedAd(adType, adObject, callback);
            return;
        }
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder(this.context, adUnitId, adId);
        builder.settings = new AdSettings3.Builder().build();
        this.rewardLoader = builder.build();
        this.rewardLoader.setListener(new NativeAdListener2() {

            @Override // unnamed.NativeAdListener2
            public final void onAdLoaded(AdObject ad) {
                DownloadTaskImpl loaded = (DownloadTaskImpl) ad;
                // A null result skips tracking but is still passed to the callback.
                if (loaded != null) {
                    RewardAdLoader.this.handleLoadedAd(adType, loaded, callback);
                    AdAnalytics.logLoaded(adUnitId);
                }
                if (callback != null) {
                    callback.onAdLoaded(loaded);
                }
            }

            @Override // unnamed.NativeAdListener2
            public final void onAdFailed() {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        this.rewardLoader.load();
    }

    /**
     * Attaches tracking to a loaded ad. A show logs the event and bumps today's count and
     * timestamp; a close notifies the callback of dismissal and logs a click event.
     */
    private void handleLoadedAd(final int adType, DownloadTaskImpl adObject, final AdCallback callback) {
        adObject.setListener(new AdInteractionListener() {

            @Override // unnamed.AdInteractionListener
            public final void onAdShown() {
                AdAnalytics.logShown(getAdUnitId(adType));
                DailyCounter.recordDailyEvent(RewardAdLoader.this.context, adType + AdConfigKeys.COUNT_SUFFIX, adType + AdConfigKeys.TIME_SUFFIX);
            }

            @Override // unnamed.AdInteractionListener
            public final void onAdClosed() {
                if (callback != null) {
                    callback.onAdDismissed();
                }
                AdAnalytics.logClicked(getAdUnitId(adType));
            }
        });
    }

    @Override // unnamed.AdManagerBase
    public final void release() {
        if (this.rewardLoader != null) {
            this.rewardLoader.setListener(null);
            this.rewardLoader.cancel();
        }
    }

    /**
     * Slots 1 to 6 each have their own unit id, and every other slot shares a default. shouldLoad
     * rejects a slot whose unit id is empty.
     */
    public static String getAdUnitId(int i) {
        String defaultUnitId = StringDecoder.decode("");
        switch (i) {
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            default:
                return defaultUnitId;
        }
    }

    /**
     * Slots 1 to 3 read one ConfigStore key and slots 4 to 6 read another. A non-empty stored
     * value overrides the fallback.
     */
    public final String getAdId(int i) {
        String defaultId = StringDecoder.decode("");
        switch (i) {
            case 1:
            case 2:
            case 3:
                return ConfigStore.getInstance(this.context).getStringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""));
            case 4:
            case 5:
            case 6:
                return ConfigStore.getInstance(this.context).getStringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""));
            default:
                return defaultId;
        }
    }

    /**
     * Fixed-interval gate used by load for every slot except 4 and 5. It rejects slot 0, an empty
     * unit id, a disabled slot, and a cap of 0 or one already reached, then compares the time
     * since the last show with getIntervalMillis.
     */
    public final boolean shouldLoad(int adType) {
        String adUnitId = getAdUnitId(adType);
        if (adType == 0 || TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        AdConfig adConfig = AdConfig.getInstance(this.context);
        if (!adConfig.isEnabled(adType)) {
            return false;
        }
        int countLimit = adConfig.getCountLimit(adType);
        if (countLimit == 0 || DailyCounter.getDailyCount(this.context, adType + AdConfigKeys.COUNT_SUFFIX) >= countLimit) {
            return false;
        }
        long intervalMillis = AdConfig.getInstance(this.context).getIntervalMillis(adType);
        // A missing timestamp reads as 0, so a slot that has never been shown passes this check.
        return Math.abs(System.currentTimeMillis() - RemotePrefs.getLong3(this.context, StringDecoder.decode(""), adType + AdConfigKeys.TIME_SUFFIX, 0L)) >= intervalMillis;
    }
}
