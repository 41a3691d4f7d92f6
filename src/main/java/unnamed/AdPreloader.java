/*
 * Preloads banner-style ads per slot into an in-memory cache keyed by ad id, and shows a cached
 * one on request. loadAd and showAd both pass a gate first. Slot 7 uses shouldLoadWithBackoff,
 * where the wait grows with today's show count through AdConfig rules, and other slots use
 * shouldLoad with a fixed delay. loadAd skips the network when a ready ad is already cached;
 * otherwise its listener appends the loaded ad to the cache. showAd takes entries out of the cache
 * until it finds a ready one, shows it, and records the show in DailyCounter, which feeds the next
 * gate check.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdPreloader extends AdManagerBase {
    public static final String cacheKey = StringDecoder.decode("");
    public static AdPreloader instance;
    /**
     * The ad most recently shown; onAdClosed clears its listeners and destroys it.
     */
    BannerAdRequest currentAd;
    Context context;
    /**
     * Lists of loaded requests per ad id, appended to by onAdLoaded and drained by showAd.
     */
    private HashMap<String, List<BannerAdRequest>> adCache;

    private AdPreloader(Context context) {
        this.context = context;
        this.adCache = new HashMap<>();
    }

    public static AdPreloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Requests a new ad for the slot unless the gate refuses or a ready ad is already cached under
     * the slot's ad id.
     */
    public final void loadAd(final int adType) {
        final String adType2 = getAdType(adType);
        final String adId = getAdId(adType);
        if (adType == 7) {
            if (!shouldLoadWithBackoff(adType)) {
                return;
            }
        } else if (!shouldLoad(adType)) {
            return;
        }
        AdAnalytics.logRequest(adType2);
        List<BannerAdRequest> cached = this.adCache.get(adId);
        // The first ready cached ad ends the call with no new request. Non-ready entries are
        // removed from the list without being destroyed, and null entries stay in place.
        if (cached != null && !this.adCache.isEmpty()) {
            Iterator<BannerAdRequest> iterator = cached.iterator();
            while (iterator.hasNext()) {
                BannerAdRequest ad = iterator.next();
                if (ad != null) {
                    if (isAdReady(ad)) {
                        return;
                    }
                    iterator.remove();
                }
            }
            this.adCache.put(adId, cached);
        }
        BannerAdRequest.Builder builder = new BannerAdRequest.Builder(this.context, adType2, adId);
        builder.settings = new AdSettings3.Builder().build();
        BannerAdRequest request = builder.build();
        request.setLoadListener(new BannerAdListener() {

            @Override // unnamed.BannerAdListener
            public final void onAdLoaded(AdObject ad) {
                BannerAdRequest loaded = (BannerAdRequest) ad;
                // The list is created on the first successful load for this id.
                List<BannerAdRequest> list = AdPreloader.this.adCache.get(adId);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(loaded);
                AdPreloader.this.adCache.put(adId, list);
                AdAnalytics.logLoaded(adType2);
                // Loaded ads always reach the cache; the callback is notified only when one is
                // set.
                AdCallback listener = callback;
                if (listener != null) {
                    listener.onAdLoaded(loaded);
                }
            }

            @Override // unnamed.BannerAdListener
            public final void onAdFailed() {
                AdCallback listener = callback;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
        request.load();
    }

    /**
     * Slots 7 to 10 each have their own type and every other slot gets the shared default. The
     * gates reject a slot whose type is empty.
     */
    private static String getAdType(int i) {
        String defaultType = StringDecoder.decode("");
        switch (i) {
            case 7:
                return StringDecoder.decode("");
            case 8:
                return StringDecoder.decode("");
            case 9:
                return StringDecoder.decode("");
            case 10:
                return StringDecoder.decode("");
            default:
                return defaultType;
        }
    }

    /**
     * Slots 7 to 9 read one ConfigStore key and slot 10 reads another. A non-empty stored value
     * overrides the built-in fallback.
     */
    public final String getAdId(int i) {
        String defaultId = StringDecoder.decode("");
        switch (i) {
            case 7:
            case 8:
            case 9:
                return ConfigStore.getInstance(this.context).getStringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""));
            case 10:
                return ConfigStore.getInstance(this.context).getStringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""));
            default:
                return defaultId;
        }
    }

    /**
     * An ad is ready when it has finished loading, has not expired and is not on screen.
     */
    private static boolean isAdReady(BannerAdRequest ad) {
        return !ad.isLoading() && !ad.isExpired() && !ad.isShowing();
    }

    /**
     * Checks run in order: slot 0 or an empty type, disabled slot, a cap of 0 or a cap already
     * reached, and then elapsed time. For example, a delay of 15000 ms with the last show 10 s ago
     * returns false.
     */
    private boolean shouldLoad(int adType) {
        String adType2 = getAdType(adType);
        if (adType == 0 || TextUtils.isEmpty(adType2)) {
            return false;
        }
        AdConfig config = AdConfig.getInstance(this.context);
        if (!config.isEnabled(adType)) {
            return false;
        }
        int maxCount = config.getMaxCount(adType);
        if (maxCount == 0 || DailyCounter.getDailyCount(this.context, adType + AdConfigKeys.COUNT_SUFFIX) >= maxCount) {
            return false;
        }
        long delayMillis = AdConfig.getInstance(this.context).getDelayMillis(adType);
        // A missing timestamp reads as 0, so a slot that has never been shown passes. Math.abs
        // also treats a timestamp in the future as elapsed distance.
        return Math.abs(System.currentTimeMillis() - RemotePrefs.getLong3(this.context, StringDecoder.decode(""), adType + AdConfigKeys.TIME_SUFFIX, 0L)) >= delayMillis;
    }

    /**
     * Makes the same checks as shouldLoad, but the wait comes from getRuleDelayMillis with today's
     * count. With rules [{threshold 2, seconds 30}], a count of 1 needs 30 s and a count of 3
     * falls back to 180 s.
     */
    private boolean shouldLoadWithBackoff(int adType) {
        String adType2 = getAdType(adType);
        if (adType == 0 || TextUtils.isEmpty(adType2)) {
            return false;
        }
        AdConfig config = AdConfig.getInstance(this.context);
        if (!config.isEnabled(adType)) {
            return false;
        }
        int maxCount = config.getMaxCount(adType);
        if (maxCount == 0) {
            return false;
        }
        int dailyCount = DailyCounter.getDailyCount(this.context, adType + AdConfigKeys.COUNT_SUFFIX);
        if (dailyCount >= maxCount) {
            return false;
        }
        long ruleDelayMillis = AdConfig.getInstance(this.context).getRuleDelayMillis(adType, dailyCount);
        return Math.abs(System.currentTimeMillis() - RemotePrefs.getLong3(this.context, StringDecoder.decode(""), adType + AdConfigKeys.TIME_SUFFIX, 0L)) >= ruleDelayMillis;
    }

    /**
     * Shows the first ready cached ad for the slot after passing the same gate as loadAd. It does
     * nothing when no ready ad is cached.
     */
    @Override // unnamed.AdManagerBase
    public final void showAd(final int adType) {
        if (this.adCache != null) {
            if (adType == 7) {
                if (!shouldLoadWithBackoff(adType)) {
                    return;
                }
            } else if (!shouldLoad(adType)) {
                return;
            }
            final String adType2 = getAdType(adType);
            AdAnalytics.logLoading(getAdType(adType));
            List<BannerAdRequest> cached = this.adCache.get(getAdId(adType));
            if (cached != null && !cached.isEmpty()) {
                final AdLoadListener3 listener = null;
                Iterator<BannerAdRequest> iterator = cached.iterator();
                while (iterator.hasNext()) {
                    BannerAdRequest ad = iterator.next();
                    // Each entry is removed before it is inspected, so shown and stale ads never
                    // stay cached.
                    iterator.remove();
                    if (ad != null) {
                        if (isAdReady(ad)) {
                            this.currentAd = ad;
                            this.currentAd.setShowListener(new AdStateListener() {

                                @Override // unnamed.AdStateListener
                                public final void onAdShown() {
                                    AdAnalytics.logShown(adType2);
                                    // Increments today's count and stamps the show time; both
                                    // gates read these values.
                                    DailyCounter.recordDailyEvent(AdPreloader.this.context, adType + AdConfigKeys.COUNT_SUFFIX, adType + AdConfigKeys.TIME_SUFFIX);
                                    if (listener != null) {
                                        AdEventLogger logger = AdEventLogger.instance;
                                    }
                                }

                                @Override // unnamed.AdStateListener
                                public final void onAdClicked() {
                                    AdAnalytics.logClicked(adType2);
                                }

                                @Override // unnamed.AdStateListener
                                public final void onAdClosed() {
                                    AdPreloader preloader = AdPreloader.this;
                                    // Listeners are detached before destroy so the destroyed ad
                                    // sends no more callbacks here.
                                    if (preloader.currentAd != null) {
                                        preloader.currentAd.setLoadListener((BannerAdListener) null);
                                        preloader.currentAd.setShowListener((AdStateListener) null);
                                        preloader.currentAd.destroy();
                                    }
                                }
                            });
                            this.currentAd.show();
                            break;
                        }
                        // A cached ad that is not ready is torn down here rather than left to
                        // linger.
                        ad.setLoadListener((BannerAdListener) null);
                        ad.setShowListener((AdStateListener) null);
                        ad.destroy();
                    }
                }
                // Writes back the list, which now lacks every entry examined.
                this.adCache.put(getAdId(adType), cached);
            }
        }
    }
}
