/*
 * Builds a JSON string of app, device and locale values plus the caller's from, type and extra
 * values. init() caches the device text once, and getParams reads that cache, so calling getParams
 * before init leaves "device" out, because JSONObject.put with a null value removes the key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

import java.util.Locale;

/** The parameters every page of the app's own site gets: app version, device and language, with the caller's extras. */
public final class CommonParams {
    private static String device;

    private CommonParams() {
    }

    public static synchronized void init() {
        if (device == null) {
            device = Build.MANUFACTURER + " " + Build.MODEL;
        }
    }

    public static String getParams(Context context, String from, String type, String extra) {
        JSONObject params = new JSONObject();
        try {
            params.put("package", context.getPackageName());
            // The inner try keeps a failed package lookup from dropping the later fields;
            // versionName and versionCode are then simply absent.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("versionName", info.versionName);
                params.put("versionCode", info.versionCode);
            } catch (Exception e) {
            }
            params.put("device", device);
            params.put("os", Build.VERSION.SDK_INT);
            params.put("language", Locale.getDefault().toString());
            params.put("from", from);
            params.put("type", type);
            params.put("extra", extra);
        } catch (Exception e) {
        }
        return params.toString();
    }
}
