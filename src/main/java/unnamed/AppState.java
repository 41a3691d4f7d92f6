/*
 * Stores one boolean in a private preferences file, read and written through the context
 * ContextInitializer holds. With no context yet, isEnabled reports true and setEnabled does
 * nothing, so a choice made then is not kept.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's choice on personalized content (the privacy screen's switch), kept in the preferences; on until turned off. */
public final class AppState {
    private static final String PREFS = "app_state";
    private static final String KEY_PERSONAL = "personal";

    private AppState() {
    }

    private static SharedPreferences prefs() {
        Context context = ContextInitializer.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        SharedPreferences sp = prefs();
        return sp == null || sp.getBoolean(KEY_PERSONAL, true);
    }

    public static void setEnabled(boolean enabled) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes to disk in the background; later reads see the new value at once.
            sp.edit().putBoolean(KEY_PERSONAL, enabled).apply();
        }
    }

    public static boolean isActive() {
        return isEnabled();
    }
}
