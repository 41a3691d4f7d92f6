// Stand-in for the Facebook Audience Network SDK's AppSession: how long the process has run and what it was doing.
package com.facebook.ads.internal.util.common;

public class AppSession {
    private static final long START = System.currentTimeMillis();

    /** Seconds since the SDK was loaded. */
    public static double getDuration() {
        return (System.currentTimeMillis() - START) / 1000.0;
    }

    public static String getAction() {
        return "";
    }
}
