// Stand-in for the Facebook Audience Network SDK's interstitial template picker.
package com.facebook.ads.internal.protocol;

import android.util.DisplayMetrics;

public class f {
    public static e a(DisplayMetrics metrics) {
        return e.m;
    }
}
