package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs a value with a key: HMAC-SHA256 in lower-case hex, "" if it can't be made. */
public final class Hasher {
    private Hasher() {
    }

    public static String hash(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
