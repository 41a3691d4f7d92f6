// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: initialization entry point.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
