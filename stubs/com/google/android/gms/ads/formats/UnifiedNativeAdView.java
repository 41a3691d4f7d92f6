// Stand-in for Google Mobile Ads' UnifiedNativeAdView: a plain frame that reports its ad's impression and clicks.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context) { super(context); }

    public void setCallToActionView(View view) { callToActionView = view; }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        ad = nativeAd;
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> { if (ad.listener != null) ad.listener.onAdClicked(); });
        }
        if (ad.listener != null) ad.listener.onAdImpression();
    }
}
