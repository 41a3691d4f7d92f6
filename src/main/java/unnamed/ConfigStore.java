/*
 * Application-wide singleton over ProtectedLegacyConfig, constructed with a fixed name.
 * getStringOrDefault returns the stored string, or the given default when the stored string is
 * null or empty; the ad loaders use it to resolve ad ids.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ConfigStore extends ProtectedLegacyConfig {
    public static final String cacheKey = StringDecoder.decode("");
    private static ConfigStore instance;

    private ConfigStore(Context context) {
        super(context, StringDecoder.decode(""));
        StringDecoder.decode("");
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        String string = getString(key);
        return TextUtils.isEmpty(string) ? defaultValue : string;
    }
}
