// Stand-in for the Facebook Audience Network SDK's AdPlacementType.
package com.facebook.ads.internal.protocol;

import java.util.Locale;

public enum AdPlacementType {
    UNKNOWN, BANNER, INTERSTITIAL, NATIVE, NATIVE_BANNER, REWARDED_VIDEO;

    public static AdPlacementType fromString(String name) {
        if (name == null) return UNKNOWN;
        try {
            return valueOf(name.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
