package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/** Network state, storage permission and permission prompts for downloads; clock and foreground state for analytics. */
public final class NetworkUtils {
    public static final int REQUEST_PERMISSION = 4103;
    public static final int REQUEST_PERMISSION_SETTINGS = 4104;

    private NetworkUtils() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** How long stored events wait before a batch is made of them. */
    public static long getBatchDelay() {
        return ConfigLimits.batchDelay.getValue();
    }

    /** How long after the app went to the background the stored events are sent. */
    public static long getReportDelay() {
        return ConfigLimits.reportDelay.getValue();
    }

    public static boolean isConnected(Context context) {
        return NetworkInfo2.isConnected(context);
    }

    public static boolean isOnline(Context context) {
        return NetworkInfo2.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkInfo2.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkInfo2.isConnected(context);
    }

    public static boolean isWifi() {
        return NetworkInfo2.getNetworkType(AnalyticsCore.getContext()) == NetworkInfo2.TYPE_WIFI;
    }

    /** Whether the app has a screen in front. */
    public static boolean isForeground() {
        Context context = AnalyticsCore.getContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    private static boolean holds(Context context, String permission) {
        return TextUtils.isEmpty(permission)
                || context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may write the downloads to the shared storage. */
    public static boolean hasStoragePermission(Context context) {
        return holds(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermission(Context context) {
        return hasStoragePermission(context);
    }

    /** Asks for the permission with the rationale shown; refused when there is no screen to ask from. */
    public static void requestPermission(Context context, String rationale, String permission, PermissionCallback callback) {
        String[] asked = {permission};
        if (holds(context, permission)) {
            callback.onGranted(asked);
            return;
        }
        if (!(context instanceof Activity)) {
            callback.onDenied(asked);
            return;
        }
        if (!TextUtils.isEmpty(rationale)) {
            Toast.makeText(context, rationale, Toast.LENGTH_LONG).show();
        }
        PermissionHelper.requestPermission((Activity) context, REQUEST_PERMISSION_SETTINGS, REQUEST_PERMISSION,
                false, permission, callback);
    }

    /** Asks the user, under the title, whether to go on; yes grants, no refuses. */
    public static void showPermissionDialog(Context context, String title, final String permission, final PermissionCallback callback) {
        final String[] asked = {permission};
        if (!(context instanceof Activity)) {
            callback.onDenied(asked);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onGranted(asked);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onDenied(asked);
                    }
                })
                .create();
        DialogManager.show(dialog);
    }
}
