// Stand-in for the Facebook Audience Network SDK's rewarded-ad state holder read by RewardedVideoAdController.
package com.facebook.ads.internal.controller;

import android.content.Context;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class AdHolder {
    public final Context context;
    public final String placementId;
    public RewardedVideoAdListener listener;
    public String adId;
    public String adMarkup;
    public boolean useCache;
    public RewardData rewardData;
    public long expirationTime;
    public int rewardAmount;
    private RewardedVideoAd ad;

    public AdHolder(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAd getAd() {
        return ad;
    }

    public void setAd(RewardedVideoAd ad) {
        this.ad = ad;
    }
}
