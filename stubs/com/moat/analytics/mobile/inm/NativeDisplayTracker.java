// Stand-in for Moat's NativeDisplayTracker (InMobi's copy): tracks nothing.
package com.moat.analytics.mobile.inm;

public class NativeDisplayTracker {
    public enum MoatUserInteractionType { TOUCH, CLICK }

    public void startTracking() {
    }

    public void stopTracking() {
    }

    public void reportUserInteractionEvent(MoatUserInteractionType type) {
    }
}
