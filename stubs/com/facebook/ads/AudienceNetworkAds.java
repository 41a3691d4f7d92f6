// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds; it hands on to AdsInitializer.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.device2.AdsInitializer;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
        AdsInitializer.initialize(context);
    }
}
