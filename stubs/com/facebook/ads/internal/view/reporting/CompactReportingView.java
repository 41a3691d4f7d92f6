// Stand-in for the Facebook Audience Network SDK's compact ad-reporting view: a plain frame that always reports.
package com.facebook.ads.internal.view.reporting;

import android.content.Context;

import com.facebook.ads.internal.analytics2.AnalyticsLogger;
import com.facebook.ads.internal.report.ReportFlowState;
import com.facebook.ads.internal.report.ReportItem;

/**
 * Ignores width and height, leaves every flow hook empty, and shouldReport always answers true.
 */
class CompactReportingView extends ReportingFlowView {
    CompactReportingView(Context context, AnalyticsLogger reporter, String placementId, int width, int height) {
        super(context, reporter, placementId);
    }

    @Override
    void onAdLoaded(ReportItem ad, ReportFlowState.FlowType reason) {
    }

    @Override
    void onFlowFinished() {
    }

    @Override
    void onFlowClosing() {
    }

    @Override
    void onAdFlowUpdated(ReportItem ad, ReportFlowState.FlowType reason) {
    }

    @Override
    boolean shouldReport() {
        return true;
    }
}
