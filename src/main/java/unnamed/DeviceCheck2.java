package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/** What the device can do: expanded custom notifications, and whether it is a low-end one. */
public final class DeviceCheck2 {
    private DeviceCheck2() {
    }

    /** Expanded custom notification views exist from Jelly Bean on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isLowEndDevice() {
        Context context = ContextInitializer.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
