// Stand-in for the Facebook Audience Network SDK's interstitial listener: session events to controller messages.
package com.facebook.ads.internal.c.a;

import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;

public class b implements InterstitialAdExtendedListener {
    private final String sessionId;
    private final c controller;

    public b(String sessionId, c controller, com.facebook.ads.internal.c.d session) {
        this.sessionId = sessionId;
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        controller.a(1020, sessionId, new Bundle());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        controller.a(1021, sessionId, null);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        controller.a(1022, sessionId, null);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Bundle data = new Bundle();
        data.putInt("", error.getErrorCode()); // the message would share the code's (empty) key
        controller.a(1023, sessionId, data);
    }

    @Override
    public void onAdClicked(Ad ad) {
        controller.a(1024, sessionId, null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        controller.a(1025, sessionId, null);
    }

    @Override
    public void onInterstitialActivityDestroyed() {
        controller.a(1026, sessionId, null);
    }
}
