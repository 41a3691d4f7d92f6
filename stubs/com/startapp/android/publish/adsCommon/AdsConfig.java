// Stand-in for the StartApp SDK's ads configuration.
package com.startapp.android.publish.adsCommon;

public class AdsConfig {
    private static final AdsConfig instance = new AdsConfig();

    public static AdsConfig getInstance() {
        return instance;
    }

    public boolean isAppPresenceEnabled() {
        return true;
    }
}
