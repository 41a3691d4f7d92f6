// Stand-in for the MoPub SDK's own native ad source.
package com.mopub.nativeads;

public class MoPubCustomEventNative {
    public static class MoPubStaticNativeAd extends StaticNativeAd {
    }
}
