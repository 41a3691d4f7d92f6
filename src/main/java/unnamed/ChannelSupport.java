package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Utility for checking Android notification channel support.
 * <p/>
 * Provides helpers to determine if notification channels can be used on the target API
 * and whether the app is running under the legacy Android permission model.
 */
public final class ChannelSupport {

    /**
     * Checks if the device supports notification channels and the app targets Android Oreo+.
     *
     * @param context Application context
     */
    public static boolean canUseChannels(Context context) {
        return targetsOreo(context) && isOreoOrLater();
    }
    
    public static boolean targetsOreo(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 26;
    }

    private static boolean targetsMarshmallow(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 23;
    }

    public static boolean isLegacyPermissionModel(Context context) {
        return !targetsMarshmallow(context) || !isMarshmallowOrLater();
    }

    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
