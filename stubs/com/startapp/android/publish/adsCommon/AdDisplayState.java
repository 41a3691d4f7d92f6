// Stand-in for the StartApp SDK's "an ad is on screen" flag.
package com.startapp.android.publish.adsCommon;

public class AdDisplayState {
    private static final AdDisplayState instance = new AdDisplayState();
    private volatile boolean displaying;

    public static AdDisplayState getInstance() {
        return instance;
    }

    public void setDisplaying(boolean displaying) {
        this.displaying = displaying;
    }
}
