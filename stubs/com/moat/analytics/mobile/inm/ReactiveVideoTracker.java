// Stand-in for Moat's ReactiveVideoTracker (InMobi's copy): takes the video events and measures nothing.
package com.moat.analytics.mobile.inm;

import android.view.View;

import java.util.Map;

public class ReactiveVideoTracker {
    public boolean trackVideoAd(Map<String, String> adIds, Integer duration, View view) {
        return false;
    }

    public void changeTargetView(View view) {
    }

    public void dispatchEvent(MoatAdEvent event) {
    }

    public void setPlayerVolume(Double volume) {
    }

    public void stopTracking() {
    }
}
