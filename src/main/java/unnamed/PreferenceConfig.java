/*
 * Gives the process one shared LegacyConfig named "Trade_SkConfig", created lazily from the
 * application context. Lookups go through a string read that takes a default.
 */
package unnamed;

import android.content.Context;

/** The cloud config of the ad cache pools, read under each pool's normalized group id plus the key's suffix. */
public class PreferenceConfig extends LegacyConfig {
    /**
     * Go by each value rather than the field's name: keyCache, for example, holds
     * "_preload_cover".
     */
    public static final String keyEnabled = "_auto_refresh";
    public static final String keyPreload = "_preload_icon";
    public static final String keyCache = "_preload_cover";
    public static final String keyFill = "_app_install";
    public static final String keyPoolSize = "_pool_size";
    public static final String keyLabel = "_rank";
    public static final String keyMaxCount = "_max_load";
    public static final String keyHasMin = "_has_min";
    public static final String keyMinCount = "_min_load";
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked first check sees it
     * fully built.
     */
    private static volatile PreferenceConfig instance;

    private PreferenceConfig(Context context) {
        super(context, "Trade_SkConfig");
    }

    public static PreferenceConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceConfig.class) {
                // Checked again under the lock so that two threads passing the first check
                // together build only one instance.
                if (instance == null) {
                    // Holding the application context keeps the singleton from retaining whatever
                    // context the caller passed in.
                    instance = new PreferenceConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String getString(String key, String defaultValue) {
        return getStringWithDefault(key, defaultValue);
    }
}
