package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Base64Utils {
    public static String encodeBase64(String str, String str2) {
        return Base64.encodeToString(str.getBytes(Charset.forName(str2)), 2);
    }
}
