// Stand-in for the Facebook Audience Network SDK's ad-reporting flow steps, called by the flow's views.
package com.facebook.ads.internal.view.reporting;

import com.facebook.ads.internal.report.ReportFlowState;
import com.facebook.ads.internal.report.ReportItem;

public interface FlowCallbacks {
    void goBack();

    void selectType(ReportFlowState.FlowType type);

    void selectItem(ReportItem item);

    void closeFlow(boolean clicked);

    void dismiss();

    void openFooterLink();

    void openManageLink();
}
