/*
 * Runs a request for one permission through a headless fragment, so the answer arrives without the
 * activity forwarding it. If the platform will no longer ask after a refusal, the app's settings
 * page is started instead. The request then waits in static fields until the activity passes that
 * result to onSettingsResult, which checks once more and answers denied rather than asking again.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Asks for one runtime permission for an activity; one refused for good sends the user to the app's settings. */
public final class PermissionHelper {
    private static final String FRAGMENT_TAG = "permission_helper";
    /** The request whose user was sent to the app's settings page, and its callback, until he is back. */
    private static RequestFragment waiting;
    private static PermissionCallback waitingCallback;

    /** @return true when the permission is held already; otherwise asks for it and returns false. */
    public static boolean requestPermission(Activity activity, int settingsRequestCode, int requestCode,
                                            boolean isFromRequest, String permission, PermissionCallback callback) {
        // A permission that is already held returns true without calling the callback, so the
        // caller must act on the return value itself.
        if (hasPermission(activity, permission)) {
            return true;
        }
        if (isFromRequest) {
            // Back from the settings page and still refused.
            callback.onDenied(new String[]{permission});
            return false;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.requestCode = requestCode;
        fragment.settingsRequestCode = settingsRequestCode;
        fragment.callback = callback;
        // One fragment per request code is added by tag; commitAllowingStateLoss lets the request
        // start even after the activity has saved its state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
        return false;
    }

    /** Back from the app's settings page: checks the waiting permission again and tells its callback. */
    public static void onSettingsResult(Activity activity, int settingsRequestCode) {
        RequestFragment request = waiting;
        PermissionCallback callback = waitingCallback;
        if (request == null || request.settingsRequestCode != settingsRequestCode) {
            return;
        }
        // The wait is cleared before the check, so a repeated result with the same code is
        // ignored.
        waiting = null;
        waitingCallback = null;
        if (requestPermission(activity, settingsRequestCode, request.requestCode, true, request.permission, callback)) {
            callback.onGranted(new String[]{request.permission});
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // Below API 23 permissions are granted at install, and an empty name counts as held.
        return Build.VERSION.SDK_INT < 23 || permission == null || permission.isEmpty()
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static final class RequestFragment extends Fragment {
        String permission;
        int requestCode;
        int settingsRequestCode;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // onStart runs each time the fragment starts; once a result has cleared the callback,
            // it no longer asks again.
            if (permission != null && callback != null) {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            PermissionCallback answer = callback;
            // Clearing the callback first makes any later result for this fragment a no-op.
            callback = null;
            if (activity == null || answer == null) {
                return;
            }
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                answer.onGranted(permissions);
            } else if (!activity.shouldShowRequestPermissionRationale(permission)) {
                waiting = this;
                waitingCallback = answer;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, settingsRequestCode);
            } else {
                answer.onDenied(permissions);
            }
        }
    }
}
