// Stand-in for Moat's WebAdTracker (InMobi's copy): tracks nothing.
package com.moat.analytics.mobile.inm;

public class WebAdTracker {
    public void startTracking() {
    }

    public void stopTracking() {
    }
}
