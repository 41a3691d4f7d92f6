// Stand-in for the Facebook Audience Network SDK's record of the last ad response and its time.
package com.facebook.ads.internal.f;

import android.content.Context;

public class a {
    private static long lastResponseTime;

    public static void a(Context context, String responseId) {
        lastResponseTime = System.currentTimeMillis();
    }

    public static long a(Context context) {
        return lastResponseTime;
    }

    public static boolean a(Context context, boolean fallback) {
        return fallback;
    }
}
