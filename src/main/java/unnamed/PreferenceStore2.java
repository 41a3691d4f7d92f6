/*
 * Static helpers over a private preferences file opened through AnalyticsCore's context and
 * wrapped in TypedPreferences. Each call opens the file anew. Long and int reads default to 0, and
 * writes use apply, so they land asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** The analytics' own preferences, in a file named after this class. */
public final class PreferenceStore2 {
    /**
     * The fully qualified class name, "unnamed.PreferenceStore2", is used as the file name.
     */
    private static final String NAME = PreferenceStore2.class.getName();

    private PreferenceStore2() {
    }

    /**
     * Builds a new TypedPreferences wrapper on every call; it needs AnalyticsCore.getContext() to
     * be non-null.
     */
    public static SharedPreferences getPreferences() {
        return new TypedPreferences(AnalyticsCore.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    /**
     * Each call returns its own editor, so two separate put calls make two separate applied edits.
     */
    public static SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public static SharedPreferences.Editor getEditor() {
        return edit();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    /**
     * Alias of getInt, so a missing key also reads as 0.
     */
    public static int read(String key) {
        return getInt(key);
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getPreferences().getStringSet(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public static void setLong(String key, long value) {
        putLong(key, value);
    }

    public static void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Only stages the value on the caller's editor; nothing is saved until the caller applies or
     * commits that editor.
     */
    public static void putBoolean(String key, boolean value, SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }
}
