// Stand-in for the InMobi SDK's time helper: a timestamp (ms) as it is logged.
package com.inmobi.commons.core.utilities;

public final class TimeUtils {
    public static String formatTimestamp(long timestamp) {
        return String.valueOf(timestamp);
    }
}
