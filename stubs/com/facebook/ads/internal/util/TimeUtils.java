// Stand-in for the Facebook Audience Network SDK's TimeUtils.
package com.facebook.ads.internal.util;

import java.util.Locale;

public class TimeUtils {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Seconds with three decimals. */
    public static String formatSeconds(double seconds) {
        return String.format(Locale.US, "%.3f", seconds);
    }
}
