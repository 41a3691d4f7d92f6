/*
 * Reports whether a given value differs from the one SettingsStore3 has recorded. It first reads a
 * stored flag through a two-key fallback; unless the flag is 1 it reports a change outright.
 * Otherwise it compares the stored string, also read through a two-key fallback, with the given
 * value ignoring case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ConsentMatcher {

    public static final String KEY_CONSENT = StringDecoder.decryptString("");

    public static boolean hasChanged(Context context, String fileValue) {
        SettingsStore3 settingsStore = SettingsStore3.getInstance(context);
        String keyLastShown = SettingsStore3.KEY_LAST_SHOWN;
        String keyVersion = SettingsStore3.KEY_VERSION;
        int defaultLastShown = 1;
        // The KEY_LAST_SHOWN value (default 1) becomes the default for the KEY_VERSION read, so
        // KEY_VERSION wins whenever it is present.
        int lastShown = settingsStore.getInt(keyLastShown, defaultLastShown);
        int storedVersion = settingsStore.store.getInt(
            settingsStore.appContext2,
            keyVersion,
            lastShown
        );
        // values outside 0..1 count as 1
        boolean dismissed = true;
        // A stored 0 makes the method return true at once; a stored 1 goes on to the string
        // comparison.
        if (storedVersion >= 0 && storedVersion <= defaultLastShown) {
            dismissed = storedVersion == defaultLastShown;
        }
        boolean wasDismissed = dismissed;
        if (wasDismissed) {
            String keyValue = SettingsStore3.KEY_VALUE;
            String keyExtra = SettingsStore3.KEY_EXTRA;
            String defaultStr = StringDecoder.decryptString("");
            // KEY_EXTRA is read with the KEY_VALUE string as its default; an empty result is then
            // replaced by a fixed string.
            String key = settingsStore.getString(keyValue);
            if (TextUtils.isEmpty(key)) {
                key = defaultStr;
            }
            String storedValue = settingsStore.store.getString(
                settingsStore.appContext2,
                keyExtra,
                key
            );
            if (TextUtils.isEmpty(storedValue)) {
                storedValue = StringDecoder.decryptString("");
            }
            // False only on a case-insensitive match. A null fileValue never matches, so it gives
            // true.
            return !storedValue.equalsIgnoreCase(fileValue);
        } else {
            return true;
        }
    }
}
