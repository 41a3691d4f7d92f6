/*
 * Holds key constants for push messages and a check for whether a message carries a big image.
 */
package unnamed;

import android.text.TextUtils;

import com.belsarex.push.PushMessageBody;

public final class PushMessageUtils {
    public static final String KEY_FIRST = StringDecoder.decryptString("");
    public static final String KEY_FOURTH = StringDecoder.decryptString("");
    public static final String KEY_SECOND = StringDecoder.decryptString("");
    public static final String KEY_THIRD = StringDecoder.decryptString("");
    private static final String TAG = StringDecoder.decryptString("");

    public static boolean hasBigImage(PushMessageBody pushMessageBody) {
        // True only when the body is non-null and its big image is a non-empty string. For
        // example, a body whose big image is "" gives false.
        return (pushMessageBody == null || pushMessageBody.getBigImage() == null || TextUtils.isEmpty(pushMessageBody.getBigImage())) ? false : true;
    }
}
