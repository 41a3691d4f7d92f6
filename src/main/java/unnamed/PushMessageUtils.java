package unnamed;

import android.text.TextUtils;

import com.belsarex.push.PushMessageBody;

public final class PushMessageUtils {
    public static final String KEY_FIRST = MyStringFog.decrypt("");
    public static final String KEY_FOURTH = MyStringFog.decrypt("");
    public static final String KEY_SECOND = MyStringFog.decrypt("");
    public static final String KEY_THIRD = MyStringFog.decrypt("");
    private static final String TAG = MyStringFog.decrypt("");

    public static boolean hasBigImage(PushMessageBody pushMessageBody) {
        return (pushMessageBody == null || pushMessageBody.getBigImage() == null || TextUtils.isEmpty(pushMessageBody.getBigImage())) ? false : true;
    }
}
