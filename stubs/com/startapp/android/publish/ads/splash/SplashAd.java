// Stand-in for the StartApp SDK's splash ad.
package com.startapp.android.publish.ads.splash;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;

public class SplashAd extends Ad {
    public SplashAd(Context context) {
        super(context);
    }
}
