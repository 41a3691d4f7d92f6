package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/** The locale the user chose first for the device. */
public final class LocaleUtils {
    public static Locale getPrimaryLocale() {
        return ConfigurationUtils.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }
}
