package unnamed;

import android.content.Context;

/** Reads a value of the ad config from the app's remote config. */
public final class ValueReader {
    public int getInt(Context context, String key, int defaultValue) {
        return PreferenceConfig.getInstance(context).getInt(key, defaultValue);
    }

    public String getString(Context context, String key, String defaultValue) {
        return PreferenceConfig.getInstance(context).getString(key, defaultValue);
    }
}
