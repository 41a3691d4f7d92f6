// Stand-in for the Facebook Audience Network SDK's AnalyticsLogger: where the ad-reporting flow sends its data.
package com.facebook.ads.internal.analytics2;

import java.util.Map;

public interface AnalyticsLogger {
    void logReportingEvent(String placementId, Map<String, String> data);
}
