/*
 * Sets up ad loading at startup. init fills the shared params map with four caller values and
 * builds four cache-pool slot descriptions from stored preferences, then registers them with
 * AdBootstrap. It keeps the request config and starts the refresh, banner and interstitial modules
 * on the AdManager2 singleton when their settings allow. It also installs a load callback that
 * refills empty pools, at most once per session window, with the last refill time kept in
 * RemotePrefs. getConfig and getParams return the static state init fills, so they are meaningful
 * only after init runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class AdLoader2 {
    private static AdRequestConfig config;
    public static final String TAG = StringDecoder.decryptString("");
    private static final String KEY_SLOT_A = StringDecoder.decryptString("");
    private static final String KEY_SLOT_B = StringDecoder.decryptString("");
    /**
     * Refill throttle window: 45 × 60 × 1000 = 2,700,000 ms, which is 45 minutes.
     */
    private static long sessionWindowMillis = 45 * 60 * 1000;
    /**
     * getParams returns this same map, so callers see later changes made by init.
     */
    public static HashMap<String, String> params = new HashMap<>();

    public static void init(AdRequestConfig config, Context context, String fluxValue1, String fluxKey2, String fluxKey1, String fluxKey3) {
        // Clearing first means a repeated init replaces the four entries rather than keeping
        // values from an earlier call.
        params.clear();
        params.put(StringDecoder.decryptString(""), fluxValue1);
        params.put(StringDecoder.decryptString(""), fluxKey2);
        params.put(StringDecoder.decryptString(""), fluxKey1);
        params.put(StringDecoder.decryptString(""), fluxKey3);

        // createAdSlot returns null when no slot id is stored for the event name, so any element
        // of the registered array may be null.
        CachePoolParameter slotA = createAdSlot(context, AdSlotType.PRIMARY, StringDecoder.decryptString(""));
        CachePoolParameter slotB = createAdSlot(context, AdSlotType.PRIMARY, StringDecoder.decryptString(""));
        CachePoolParameter slotC = createAdSlot(context, AdSlotType.SECONDARY, StringDecoder.decryptString(""));
        CachePoolParameter slotD = createAdSlot(context, AdSlotType.SECONDARY, StringDecoder.decryptString(""));

        AdBootstrap.registerConfigs(new CachePoolParameter[]{slotA, slotB, slotC, slotD});

        AdLoader2.config = config;
        AdManager2 manager = AdManager2.getInstance(context);
        // Each module setting defaults to 1, so a module starts unless another value is stored.
        // The null check stops a second init from creating and attaching a second module.
        if (AdSettings2.getInstance(manager.appContext).getInt(AdSettings2.KEY_REFRESH_MODULE, 1) == 1) {
            if (manager.rewardModule == null) {
                manager.rewardModule = new RefreshModule();
                manager.rewardModule.attach(manager.appContext, manager);
                manager.rewardModule.scheduleRefresh();
            }
        }
        if (AdSettings2.getInstance(manager.appContext).getInt(AdSettings2.KEY_BANNER_MODULE, 1) == 1) {
            if (manager.bannerModule == null) {
                manager.bannerModule = new BannerAdModule();
                manager.bannerModule.attach(manager.appContext, manager);
                manager.bannerModule.start();
            }
        }
        if (AdSettings2.getInstance(manager.appContext).getInt(AdSettings2.KEY_INTERSTITIAL_MODULE, 1) == 1) {
            if (manager.interstitialModule == null) {
                manager.interstitialModule = new InterstitialAdModule();
                manager.interstitialModule.attach(manager.appContext, manager);
                manager.interstitialModule.start();
            }
        }

        // Replaces any listener set earlier on the manager.
        manager.listener = new LoadCallback() {
            @Override
            public final void onLoaded(LoadResult result) {
                AdSettings2 settings = AdSettings2.getInstance(context);
                // isEnabled defaults to 0, so nothing is refilled until the setting is stored as
                // 1.
                if (!AdLoader2.isEnabled(context)) {
                    return;
                }
                // at most one refill per session window
                long windowMs = AdLoader2.sessionWindowMillis;
                // With a stored time T, a callback before T + 2,700,000 ms returns here. A missing
                // entry reads as 0, so the first callback passes whenever the clock is past the
                // window length.
                if (System.currentTimeMillis() < RemotePrefs.getLong3(context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), 0L) + windowMs) {
                    return;
                }
                // The time is written before any load starts, so the window counts from the
                // attempt, not from a successful load.
                RemotePrefs.putLong(context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), System.currentTimeMillis());

                AdPoolRegistry registry = AdPoolRegistry.getInstance();
                StringDecoder.decryptString("");
                // A pool is refilled only when its setting enables it and the registry reports it
                // holds no ads.
                if (settings.isInterstitialPoolEnabled() && registry.getPool(StringDecoder.decryptString("")).size() <= 0) {
                    new MainAdSlot().loadNext(context, settings.getInterstitialPoolKey(), StringDecoder.decryptString(""));
                }
                StringDecoder.decryptString("");
                if (settings.isNativePoolEnabled() && registry.getPool(StringDecoder.decryptString("")).size() <= 0) {
                    new SecondAdSlot().loadNext(context, settings.getNativePoolKey(), StringDecoder.decryptString(""));
                }
            }
        };
    }

    /**
     * Reads per-event state from AdPrefs under the mapped tracking key and copies it into a
     * CachePoolParameter builder. It returns null when AdStatsPrefs has no slot id for the event
     * name.
     */
    private static CachePoolParameter createAdSlot(Context context, AdSlotType type, String eventName) {
        AdStatsPrefs statsPrefs = AdStatsPrefs.getInstance(context);
        AdPrefs prefs = AdPrefs.getInstance(context);
        String trackingKey = AdStatsPrefs.mapEventKey(eventName);
        String slotId = statsPrefs.getEventName(eventName);
        if (TextUtils.isEmpty(slotId)) {
            return null;
        }
        CachePoolParameter.Builder builder = new CachePoolParameter.Builder(type, eventName, slotId)
                .setLimitReached(prefs.isLimitReached(trackingKey));
        builder.enabled = prefs.isEnabled(trackingKey);
        builder.firstLaunch = prefs.isFirstLaunch(trackingKey);
        builder.skipped = prefs.isSkipped(trackingKey);
        builder = builder.setClickCount(prefs.getClickCount(trackingKey));
        builder.userToken = prefs.getUserToken(trackingKey);
        builder = builder.setShowCount(prefs.getShowCount(trackingKey));
        // The stored show limit is applied only when the key is marked closed; otherwise the
        // builder keeps its own value.
        if (prefs.isClosed(trackingKey)) {
            builder.setShowLimit(prefs.getShowLimit(trackingKey));
        }
        return builder.build();
    }

    public static AdRequestConfig getConfig() {
        return config;
    }

    /**
     * True only for a stored value of exactly 1; a missing key yields 0.
     */
    public static boolean isEnabled(Context context) {
        return AdSettings2.getInstance(context).getInt(AdSettings2.KEY_ENABLED, 0) == 1;
    }

    public static HashMap<String, String> getParams() {
        return params;
    }
}
