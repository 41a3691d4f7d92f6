/*
 * Keeps an in-memory set of synced module names and mirrors it to a string set stored under
 * "modules" in SettingsStore's preferences. Every method locks the same instance.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The names of the config modules synced so far, kept with the synced values. */
final class PrefsManager {
    public static final PrefsManager INSTANCE = new PrefsManager();
    private static final String KEY_MODULES = "modules";
    private final Set<String> keys = new HashSet<>();

    private PrefsManager() {
    }

    /**
     * Merges the stored names into the set without clearing it first; while the preferences are
     * null, nothing is loaded.
     */
    synchronized void loadAll() {
        SharedPreferences prefs = SettingsStore.INSTANCE.getPrefs();
        if (prefs != null) {
            keys.addAll(prefs.getStringSet(KEY_MODULES, new HashSet<String>()));
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    synchronized Set<String> getKeys() {
        return new HashSet<>(keys);
    }

    synchronized void addKey(String key) {
        // Writes only when the name is new, so a duplicate name costs no write.
        if (keys.add(key)) {
            SharedPreferences prefs = SettingsStore.INSTANCE.getPrefs();
            if (prefs != null) {
                // Writes a snapshot, so later additions to keys leave the set handed to the editor
                // untouched.
                prefs.edit().putStringSet(KEY_MODULES, new HashSet<>(keys)).apply();
            }
        }
    }
}
