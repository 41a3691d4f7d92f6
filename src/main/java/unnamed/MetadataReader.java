/*
 * Looks up one key in the application's manifest meta-data bundle. read gives the value's text, so
 * an integer comes back as its decimal string. Both return null when the bundle or the key is
 * absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the application's meta-data from the manifest (the ad networks' app ids). */
public final class MetadataReader {

    public static Object getValue(Context context, String key) throws PackageManager.NameNotFoundException {
        // Without the GET_META_DATA flag, metaData is not filled in.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData != null ? info.metaData.get(key) : null;
    }

    public static String read(Context context, String key) throws PackageManager.NameNotFoundException {
        Object value = getValue(context, key);
        return value != null ? value.toString() : null;
    }
}
