// Stand-in for the MoPub SDK's interstitial: loads and shows no real ad, reports its events.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) { this.adUnitId = adUnitId; }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public boolean isReady() { return ready; }

    public void load() {
        main.post(() -> {
            // Any non-empty ad unit id counts as a fill and anything else as NO_FILL; no request
            // is made.
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) return;
            if (ready) listener.onInterstitialLoaded(this);
            else listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public boolean show() {
        if (!ready || listener == null) return false;
        ready = false;
        listener.onInterstitialShown(this);
        // Dismissal follows on the next main-thread turn, with no activity shown.
        main.post(() -> { if (listener != null) listener.onInterstitialDismissed(this); });
        return true;
    }

    public void destroy() { listener = null; }
}
