// Stand-in for Google Mobile Ads' UnifiedNativeAd: a native ad with no content.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public final class UnifiedNativeAd {
    AdListener listener;

    public UnifiedNativeAd(AdListener listener) { this.listener = listener; }

    public String getHeadline() { return ""; }
    public String getBody() { return ""; }
    public String getCallToAction() { return ""; }
    public void destroy() { listener = null; }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
