// Stand-in for the Facebook Audience Network SDK's rewarded video listener: session events to controller messages.
package com.facebook.ads.internal.c.a;

import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

public class d implements S2SRewardedVideoAdExtendedListener {
    private final String sessionId;
    private final c controller;

    public d(String sessionId, c controller, com.facebook.ads.internal.c.e session, com.facebook.ads.internal.c.j holder) {
        this.sessionId = sessionId;
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        controller.a(2100, sessionId, new Bundle());
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Bundle data = new Bundle();
        data.putInt("", error.getErrorCode()); // the message would share the code's (empty) key
        controller.a(2103, sessionId, data);
    }

    @Override
    public void onAdClicked(Ad ad) {
        controller.a(2104, sessionId, null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        controller.a(2105, sessionId, null);
    }

    @Override
    public void onRewardedVideoActivityDestroyed() {
        controller.a(2106, sessionId, null);
    }

    @Override
    public void onRewardedVideoCompleted() {
        controller.a(2107, sessionId, null);
    }

    @Override
    public void onRewardServerSuccess() {
        controller.a(2108, sessionId, null);
    }

    @Override
    public void onRewardServerFailed() {
        controller.a(2109, sessionId, null);
    }

    @Override
    public void onRewardedVideoClosed() {
        controller.a(2110, sessionId, null);
    }
}
