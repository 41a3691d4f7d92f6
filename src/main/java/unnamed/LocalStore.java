/*
 * Keeps synced string values in a concurrent in-memory map mirrored to the SharedPreferences from
 * SettingsStore. putAll() stores each attribute twice, under "module.attribute" and under its bare
 * name, so a later module's attribute with the same name overwrites the bare entry. init() must
 * run first; before it, preload() does nothing and putAll() updates memory only. The typed getters
 * parse the string and return the default when it is missing or does not parse.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The synced cloud config values in memory, a module's attributes under the module's name joined to theirs. */
final class LocalStore {
    public static final LocalStore INSTANCE = new LocalStore();
    private static final String SEPARATOR = ".";
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    private LocalStore() {
    }

    void init() {
        prefs = SettingsStore.INSTANCE.getPrefs();
    }

    /** Loads the stored values into memory (all of them: a module's values also stand under their bare names). */
    void preload(String module) {
        SharedPreferences p = prefs;
        if (p == null) {
            return;
        }
        // Copies every String-valued entry whatever its module; values of other types are skipped.
        for (Map.Entry<String, ?> entry : p.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /** Stores the attributes of a module as synced. */
    void putAll(String module, Map<String, String> attributes) {
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            String key = module + SEPARATOR + entry.getKey();
            values.put(key, entry.getValue());
            values.put(entry.getKey(), entry.getValue());
            if (editor != null) {
                editor.putString(key, entry.getValue());
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        if (editor != null) {
            // apply() writes to disk in the background; the in-memory map already holds the
            // values, so reads see them at once.
            editor.apply();
        }
    }

    String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    String getStringWithDefault(String module, String attribute, String defaultValue) {
        return getString(module + SEPARATOR + attribute, defaultValue);
    }

    int getInt(String key, int defaultValue) {
        try {
            // A missing key parses the default's own text back to the default; a stored "abc"
            // throws and also yields the default.
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
