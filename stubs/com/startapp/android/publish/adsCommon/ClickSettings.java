// Stand-in for the StartApp SDK's click redirect settings.
package com.startapp.android.publish.adsCommon;

public class ClickSettings {
    private static final ClickSettings instance = new ClickSettings();

    public static ClickSettings getInstance() {
        return instance;
    }

    public long getRedirectTimeout() {
        return 10000;
    }

    public long getRedirectDelay() {
        return 0;
    }
}
