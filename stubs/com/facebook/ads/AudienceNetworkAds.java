// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: initialization entry point; it hands on to
// the SDK's own AdsInitializer (in the project).
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.device2.AdsInitializer;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
        AdsInitializer.initialize(context);
    }
}
