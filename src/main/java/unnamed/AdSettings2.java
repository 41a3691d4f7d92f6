/*
 * Reads the splash ad settings, kept under the config name "g_trade_splash_v2", through the
 * inherited getters and turns the raw ints and strings into enums, flags and millisecond
 * intervals. A single shared instance is built lazily from the application context. Each getter
 * reads its key again when called and supplies its own default, so a getter returns what the
 * config holds at that moment.
 */
package unnamed;

import android.content.Context;

/** The splash ad settings from the remote config: which pools are on, their keys, their order and show times. */
public final class AdSettings2 extends LegacyConfig {
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_REFRESH_MODULE = "refresh_module";
    public static final String KEY_BANNER_MODULE = "banner_module";
    public static final String KEY_INTERSTITIAL_MODULE = "interstitial_module";
    public static final String KEY_NATIVE_UNIT = "native_unit";
    public static final String KEY_INTERSTITIAL_UNIT = "interstitial_unit";
    public static final String KEY_NATIVE_INTERVAL = "native_interval";
    public static final String KEY_INTERSTITIAL_INTERVAL = "interstitial_interval";
    static final String KEY_MODE = "mode";
    static final String KEY_POLICY = "policy";
    static final String KEY_ORDER = "order";
    static final String KEY_INTERSTITIAL_POOL = "interstitial_pool";
    static final String KEY_NATIVE_POOL = "native_pool";
    static final String KEY_INTERSTITIAL_ENABLED = "interstitial_enabled";
    static final String KEY_NATIVE_ENABLED = "native_enabled";
    static final String KEY_SHOW_SECONDS = "show_seconds";
    static final String KEY_SKIP_SECONDS = "skip_seconds";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdSettings2 instance;

    private AdSettings2(Context context) {
        super(context, "g_trade_splash_v2");
    }

    public static AdSettings2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdSettings2.class) {
                if (instance == null) {
                    // Keeps the application context so that the singleton doesn't hold on to a
                    // passed activity; the contexts given to later calls are ignored.
                    instance = new AdSettings2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public AdType getMode() {
        int mode = getInt(KEY_MODE, 0);
        // The stored int is an AdType ordinal, so 2 gives FALLBACK_FIRST, while -1 or 7 (outside
        // the four constants) falls back to DEFAULT; reordering AdType changes what stored values
        // mean.
        return mode >= 0 && mode < AdType.values().length ? AdType.values()[mode] : AdType.DEFAULT;
    }

    public AdPlaybackMode getPolicy() {
        // Only 1 selects SECOND; 0, 2 or any other value gives FIRST.
        return getInt(KEY_POLICY, 0) == 1 ? AdPlaybackMode.SECOND : AdPlaybackMode.FIRST;
    }

    /** the pool keywords in the order the splash tries them, separated */
    public String getPoolOrder() {
        return getStringWithDefault(KEY_ORDER, "");
    }

    /** key of the interstitial (cache) pool */
    public String getInterstitialPoolKey() {
        return getStringWithDefault(KEY_INTERSTITIAL_POOL, "");
    }

    /** key of the native pool */
    public String getNativePoolKey() {
        return getStringWithDefault(KEY_NATIVE_POOL, "");
    }

    /** the interstitial (cache) pool is on */
    public boolean isInterstitialPoolEnabled() {
        // Only the value 1 turns the pool on; a missing key reads as 0, so the pool is off.
        return getInt(KEY_INTERSTITIAL_ENABLED, 0) == 1;
    }

    /** the native pool is on */
    public boolean isNativePoolEnabled() {
        return getInt(KEY_NATIVE_ENABLED, 0) == 1;
    }

    public long getShowIntervalMs() {
        // Multiplying by 1000L makes the product a long; the default of 5 seconds gives 5000 ms.
        return getInt(KEY_SHOW_SECONDS, 5) * 1000L;
    }

    public long getRetryIntervalMs() {
        // Reads the skip-seconds key; the default of 3 gives 3000 ms.
        return getInt(KEY_SKIP_SECONDS, 3) * 1000L;
    }
}
