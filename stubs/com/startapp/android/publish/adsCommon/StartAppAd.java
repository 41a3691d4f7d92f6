// Stand-in for the StartApp SDK's interstitial and rewarded video: loads and shows no real ad, reports its events.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private transient final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private AdMode mode;
    private transient VideoListener videoListener;

    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
        super(context);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        loadAd(listener);
        mode = adMode;
    }

    public void loadAd(final AdEventListener listener) {
        mode = AdMode.AUTOMATIC;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows nothing: a loaded ad is reported displayed at once and hidden on the next main-thread
     * turn, rewarded mode counting as completed, unlike the real SDK, which shows the ad first.
     */
    public boolean showAd(String adTag, final AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }
}
