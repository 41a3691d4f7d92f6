// Stand-in for the Facebook Audience Network SDK's ad-reporting settings: one-step report and hide, no links.
package com.facebook.ads.internal.report;

import android.content.Context;

public class ConnectivityUtils {
    public static ReportItem getReportRoot(Context context) {
        return new ReportItem("report", null);
    }

    public static ReportItem getHideRoot(Context context) {
        return new ReportItem("hide", null);
    }

    public static String getFooterUrl(Context context) {
        return null;
    }

    public static String getManageUrl(Context context) {
        return null;
    }

    public static String getFooterText(Context context) {
        return "";
    }
}
