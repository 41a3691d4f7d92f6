// Stand-in for the StartApp SDK's constants: no ad server (empty URLs).
package com.startapp.android.publish.adsCommon;

import com.startapp.android.publish.common.model.AdPreferences;

public class AdsConstants {
    public static final boolean OVERRIDE_NETWORK = false;

    public enum AdApiType { JSON }

    public static String getAdUrl(AdApiType type, AdPreferences.Placement placement) {
        return "";
    }
}
