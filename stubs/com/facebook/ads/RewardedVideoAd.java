// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd; it hands on to RewardedVideoAdController.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.controller.AdHolder;
import com.facebook.ads.internal.controller.RewardedVideoAdController;

/**
 * Passes load, show, state checks and destroy to a controller; unlike the public class, it lacks
 * getPlacementId.
 */
public class RewardedVideoAd implements Ad {
    private final AdHolder adHolder;
    private final RewardedVideoAdController controller;

    public RewardedVideoAd(Context context, String placementId) {
        adHolder = new AdHolder(context, placementId);
        controller = new RewardedVideoAdController(adHolder);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        adHolder.listener = listener;
    }

    public void loadAd() {
        controller.show(this, null, false);
    }

    public boolean isAdLoaded() {
        return controller.isCompleted();
    }

    public boolean isAdInvalidated() {
        return controller.hasExpired();
    }

    public boolean show() {
        return controller.requestReward(this, -1);
    }

    @Override
    public void destroy() {
        controller.release();
    }
}
