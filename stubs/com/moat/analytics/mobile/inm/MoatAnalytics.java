// Stand-in for Moat's MoatAnalytics (InMobi's copy): starting it measures nothing and sends nothing.
package com.moat.analytics.mobile.inm;

import android.app.Application;

public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(MoatOptions options, Application application) {
    }

    public void prepareNativeDisplayTracking(String partnerCode) {
    }
}
