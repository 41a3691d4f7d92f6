// Stand-in for the Facebook Audience Network SDK's AdInternalSettings: one settings bundle (a_3), debug flags off.
package com.facebook.ads.internal.settings;

import android.content.Context;
import android.os.Bundle;

public class AdInternalSettings {
    public static final Bundle settingsBundle = new Bundle();
    public static final Bundle a_3 = settingsBundle;
    public static boolean b;
    public static boolean c;
    public static boolean d;
    public static int e;
    public static int f;
    public static boolean crashKillAllowed;

    public static boolean isDebugBuild() {
        return false;
    }

    /**
     * Always false in this stub. In the SDK, the test-mode check can return true, for example once
     * test mode is turned on.
     */
    public static boolean isTestMode(Context context) {
        return false;
    }

    public static String getUrlPrefix() {
        return null;
    }

    public static String getMediationService() {
        return null;
    }

    public static boolean isVideoAutoplay() {
        return false;
    }

    public static boolean isVideoAutoplayOnMobile() {
        return false;
    }
}
