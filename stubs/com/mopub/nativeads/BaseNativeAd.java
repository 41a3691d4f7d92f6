// Stand-in for the MoPub SDK's native ad base.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
