// Stand-in for the Facebook Audience Network SDK's listener of the ad-reporting flow.
package com.facebook.ads.internal.view.reporting;

import com.facebook.ads.internal.report.ReportFlowState;
import com.facebook.ads.internal.report.ReportItem;

public interface AdReportingFlowListener {
    void onFlowStarted();

    void onFlowCompleted(ReportItem item, ReportFlowState.FlowType type);

    void onFlowClosed(boolean clicked);
}
