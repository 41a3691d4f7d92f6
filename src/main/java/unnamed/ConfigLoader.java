package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The suggestion server's address formats, by language and country, as the app's configuration gives them. */
public final class ConfigLoader {
    private static ConfigLoader instance;
    private final SharedPreferences prefs;

    private ConfigLoader(Context context) {
        prefs = context.getSharedPreferences("suggest_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** The format kept under the key, null when there is none. */
    public String getValue(String key) {
        return prefs.getString(key, null);
    }
}
