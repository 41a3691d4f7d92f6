// Stand-in for the Facebook Audience Network SDK's BannerAdapterListener.
package com.facebook.ads.internal.adapters;

import android.view.View;

import com.facebook.ads.AdError;

public interface BannerAdapterListener {
    void onBannerAdLoaded(BannerAdapter adapter, View view);

    void onBannerError(BannerAdapter adapter, AdError error);

    void onBannerAdClicked(BannerAdapter adapter);

    void onBannerLoggingImpression(BannerAdapter adapter);
}
