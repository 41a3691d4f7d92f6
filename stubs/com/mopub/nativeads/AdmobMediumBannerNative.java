// Stand-in for the MoPub mediation adapter for AdMob medium banners as native ads.
package com.mopub.nativeads;

public class AdmobMediumBannerNative {
    public static class AdmobBannerAd extends StaticNativeAd {
    }
}
