package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Gates of the ad loading: an ad's permission, the app's readiness check and a custom adapter list. */
public final class PermissionChecker {
    private static final String PREFS = "ad_adapters";
    private static final String KEY_LIST = "custom_list";
    private static AvailabilityCheck availabilityCheck;

    private PermissionChecker() {
    }

    public static void register(AvailabilityCheck check) {
        availabilityCheck = check;
    }

    /** Whether the registered check lets ads load when the config does not. */
    public static boolean hasPermission() {
        return availabilityCheck != null && availabilityCheck.isReady();
    }

    public static boolean check(Context context, String permission) {
        return TextUtils.isEmpty(permission)
                || context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission) {
        return check(context, permission);
    }

    private static String customList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getString(KEY_LIST, "");
    }

    public static boolean hasCustomList(Context context) {
        return !TextUtils.isEmpty(customList(context));
    }

    /** The adapter class names of the custom list, comma separated in the preferences. */
    public static List<String> getCustomList(Context context) {
        List<String> list = new ArrayList<>();
        for (String s : customList(context).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
