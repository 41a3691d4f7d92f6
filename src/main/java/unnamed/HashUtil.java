/*
 * Hashes the text's UTF-8 bytes with MD5, each byte as two hex digits; if that throws, the decimal
 * String.hashCode comes back instead.
 */
package unnamed;

import java.security.MessageDigest;

/** MD5 of a text, as lower-case hex. */
public final class HashUtil {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
