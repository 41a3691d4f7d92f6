// Stand-in for the Facebook Audience Network SDK's in-process rewarded video session; it loads and plays no real ad.
package com.facebook.ads.internal.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.ads.RewardData;

public class RewardedVideoAdWrapper {
    private final AdHolder adHolder;
    private final RewardedVideoAdController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean used;

    public RewardedVideoAdWrapper(AdHolder adHolder, RewardedVideoAdController controller, String sessionId) {
        this.adHolder = adHolder;
        this.controller = controller;
    }

    public void setRewardData(RewardData rewardData) {
        adHolder.rewardData = rewardData;
    }

    public void loadAd(String adId, boolean useCache) {
        loaded = true;
        used = false;
        send(2100);
    }

    public boolean showAd(int timeout) {
        if (!loaded || used) return false;
        loaded = false;
        used = true;
        send(2105);
        send(2107);
        send(2110);
        return true;
    }

    /** Loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Expired: true once shown. */
    public boolean isAdInvalidated() {
        return used;
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void send(int what) {
        final Message msg = Message.obtain(null, what);
        msg.getData().putBundle("", new Bundle());
        handler.post(new Runnable() {
            @Override
            public void run() {
                controller.handleMessage(msg);
            }
        });
    }
}
