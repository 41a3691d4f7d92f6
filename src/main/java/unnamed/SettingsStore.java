/*
 * A single process-wide handle to a preferences file that the config's synced values are kept in.
 * init opens the file once and getPrefs hands it out, both under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences file the cloud config keeps its synced values in. */
final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();
    private SharedPreferences prefs;

    private SettingsStore() {
    }

    synchronized void init(String name) {
        Context context = SdkInfo.getContext();
        // Only the first call made while a context exists opens a file, and later names are
        // ignored. getPrefs returns null until that happens.
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    synchronized SharedPreferences getPrefs() {
        return prefs;
    }
}
