/*
 * Looks up a meta-data value of the running app's manifest by key and returns it as text; ""
 * stands for no context, no meta-data, no such key or any failed lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads a meta-data entry of the app's manifest as text ("" if it has none). */
final class Formatter {
    private Formatter() {
    }

    static String format(String key) {
        Context context = SdkInfo.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns entries that are not text into text, e.g. an integer 5 gives
            // "5".
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
