// Stand-in for the InMobi SDK's advertising-id helper: no advertising id is read, so the limit-tracking setting
// is unknown (null).
package com.inmobi.commons.core.utilities.uid;

public final class AdvertisingIdHelper {
    public static void refresh() {
    }

    public static Boolean isLimitAdTrackingEnabled() {
        return null;
    }
}
