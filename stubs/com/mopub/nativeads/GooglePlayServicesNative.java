// Stand-in for the MoPub mediation adapter for Google native ads.
package com.mopub.nativeads;

public class GooglePlayServicesNative {
    public static class GooglePlayServicesNativeAd extends StaticNativeAd {
    }
}
