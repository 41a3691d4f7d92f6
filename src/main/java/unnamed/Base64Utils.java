/*
 * Encodes text as one-line Base64, taking its bytes in the named charset; flag 2 is NO_WRAP.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Base64Utils {
    public static String encodeBase64(String text, String charsetName) {
        return Base64.encodeToString(text.getBytes(Charset.forName(charsetName)), 2);
    }
}
