// Stand-in for the Facebook Audience Network SDK's SettingsStore: crash kill off, a bounded report file.
package com.facebook.ads.internal.settings;

import android.content.Context;

public class SettingsStore {
    public static boolean isCrashKillEnabled(Context context) {
        return false;
    }

    public static int getMaxReportFileSize(Context context) {
        return 128 * 1024;
    }
}
