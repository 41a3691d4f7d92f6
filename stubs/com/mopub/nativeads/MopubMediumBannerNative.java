// Stand-in for the MoPub medium-banner native ad source.
package com.mopub.nativeads;

public class MopubMediumBannerNative {
    public static class NativeBannerAd extends StaticNativeAd {
    }
}
