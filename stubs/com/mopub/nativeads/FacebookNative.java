// Stand-in for the MoPub mediation adapter for Facebook native ads.
package com.mopub.nativeads;

import com.facebook.ads.NativeAdBase;

public class FacebookNative {
    public static class FacebookStaticNativeAd extends StaticNativeAd {
        private NativeAdBase nativeAd;

        public NativeAdBase getNativeAd() {
            return nativeAd;
        }
    }
}
