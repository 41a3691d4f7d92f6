/*
 * Returns the configuration's locale list; Configuration.getLocales needs API level 24 or newer.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

/** The locales of a configuration. */
public final class ConfigurationUtils {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
