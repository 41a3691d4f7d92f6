package unnamed;

import android.text.TextUtils;

/** Whether an ad with this key was already loaded complete, so its extras need no fetching. */
public final class Check {
    public static boolean isValid(String key) {
        return !TextUtils.isEmpty(key) && Recorder.labels.contains(key);
    }
}
