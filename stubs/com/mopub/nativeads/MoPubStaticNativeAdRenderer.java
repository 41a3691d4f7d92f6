// Stand-in for the MoPub SDK's renderer of static native ads (the app binds the views itself).
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    public MoPubStaticNativeAdRenderer(Object viewBinder) {
    }
}
