// Stand-in for the InMobi SDK's advertising-id helper: no id is read, limit-tracking is unknown (null).
package com.inmobi.commons.core.utilities.uid;

public final class AdvertisingIdHelper {
    public static void refresh() {
    }

    public static Boolean isLimitAdTrackingEnabled() {
        return null;
    }
}
