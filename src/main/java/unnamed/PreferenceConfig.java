package unnamed;

import android.content.Context;

/**
 * The cloud config of the ad cache pools: for each pool (by its normalized group id) whether it refreshes,
 * preloads icons and covers, takes app-install and content ads, its size, label and load counts. Each value is
 * read under the group id followed by the key's suffix.
 */
public class PreferenceConfig extends LegacyConfig {
    public static final String keyEnabled = StringDecoder.decryptString("");
    public static final String keyPreload = StringDecoder.decryptString("");
    public static final String keyCache = StringDecoder.decryptString("");
    public static final String keyFill = StringDecoder.decryptString("");
    public static final String keyPoolSize = StringDecoder.decryptString("");
    public static final String keyLabel = StringDecoder.decryptString("");
    public static final String keyMaxCount = StringDecoder.decryptString("");
    public static final String keyHasMin = StringDecoder.decryptString("");
    public static final String keyMinCount = StringDecoder.decryptString("");
    private static volatile PreferenceConfig instance;

    private PreferenceConfig(Context context) {
        super(context, StringDecoder.decryptString(""));
    }

    public static PreferenceConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceConfig.class) {
                if (instance == null) {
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
