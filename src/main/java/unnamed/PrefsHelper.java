package unnamed;

import android.content.Context;

/** Flags kept once set (for things done only the first time). */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static boolean getFlag(Context context, String key) {
        return Preferences.getBoolean2(context, key, false);
    }

    public static void setFlag(Context context, String key) {
        Preferences.putBoolean(context, key, true);
    }
}
