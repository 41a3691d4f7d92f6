// Stand-in for the Facebook Audience Network SDK's ReportingCallbacks: told when the ad-reporting flow opens and closes.
package com.facebook.ads.internal.view;

public interface ReportingCallbacks {
    void onReportingStarted(boolean started);

    void onReportingClosed(boolean closed);

    interface ActionListener {
        void onAction(String action);
    }
}
