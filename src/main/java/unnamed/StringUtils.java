/*
 * containsText is false for null or empty text and otherwise a plain substring test, so
 * containsText("abc", "b") is true.
 */
package unnamed;

import android.text.TextUtils;

public final class StringUtils {
    
    public static  boolean containsText(String text, String part) {
        return !TextUtils.isEmpty((CharSequence)text) && text.contains(part);
    }
}
