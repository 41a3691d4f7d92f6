package unnamed;

import android.content.Context;

/** The suggestion server's address formats, by language and country, as the synced cloud config gives them. */
public final class ConfigLoader {
    private static ConfigLoader instance;

    private ConfigLoader() {
    }

    public static synchronized ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    /** The format synced under the key, null when there is none. */
    public String getValue(String key) {
        return CloudApi.getString(key, null);
    }
}
