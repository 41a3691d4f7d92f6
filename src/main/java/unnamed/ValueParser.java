package unnamed;

import android.text.TextUtils;

/** Reads the default a config key carries after its separator: an int (-1 if there is none) or a text. */
public final class ValueParser {
    static String defaultPart(String key) {
        String separator = StringDecoder.decryptString("");
        int at = TextUtils.isEmpty(separator) ? -1 : key.lastIndexOf(separator);
        return at < 0 ? null : key.substring(at + separator.length());
    }

    public static int parseInt(String key) {
        String value = defaultPart(key);
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String parseString(String key) {
        return defaultPart(key);
    }
}
