// Stand-in for the StartApp SDK's impression tracker: counts an impression once the ad was on screen for its delay.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.tracking.TrackingParams;

public class AdDisplayListener2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;
    private boolean active = true;
    private boolean impressionSent;
    private final Runnable impression = new Runnable() {
        @Override
        public void run() {
            impressionSent = true;
        }
    };

    /**
     * Only the delay is kept: an impression here just sets a flag, where the real tracker reports
     * it.
     */
    public AdDisplayListener2(Context context, String[] packageNames, TrackingParams params, long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void startTracking() {
        if (active && !impressionSent) {
            handler.postDelayed(impression, delayMillis);
        }
    }

    public void pauseTracking() {
        handler.removeCallbacks(impression);
    }

    public void stopTracking(boolean sendNow) {
        handler.removeCallbacks(impression);
        if (sendNow && !impressionSent) {
            impression.run();
        }
        active = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDone() {
        return !active || impressionSent;
    }

    public void onVisible() {
        startTracking();
    }

    public void onHidden() {
        pauseTracking();
    }
}
