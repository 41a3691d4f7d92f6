/*
 * Static helpers that read and write flags and strings in one private preferences file, named by
 * this class's full name. Each call wraps a fresh SharedPreferences lookup in TypedPreferences,
 * and writes are committed with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences the analytics keep the device's identity in, in a file named after this class. */
final class SettingsStore2 {
    /**
     * The file name follows the class's fully qualified name, so renaming or moving the class
     * points these helpers at a different, empty file.
     */
    private static final String NAME = SettingsStore2.class.getName();

    private SettingsStore2() {
    }

    private static SharedPreferences preferences(Context context) {
        return new TypedPreferences(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false here, and as null in getString.
        return preferences(context).getBoolean(key, false);
    }

    static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
