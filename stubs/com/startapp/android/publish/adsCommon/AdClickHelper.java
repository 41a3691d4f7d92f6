// Stand-in for the StartApp SDK's click handling: a click opens its URL with ACTION_VIEW; no tracking is sent.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.startapp.android.publish.adsCommon.tracking.TrackingParams;
import com.startapp.android.publish.common.model.AdPreferences;

public class AdClickHelper {
    public static boolean shouldUseChrome(Context context, AdPreferences.Placement placement) {
        return false;
    }

    public static int getAdIndex(String url) {
        return 0;
    }

    public static void sendTracking(Context context, String url, TrackingParams params) {
    }

    /**
     * Only opens url and then runs onDone; the tracking URL, timeouts and flags are ignored, and
     * no click tracking is sent as the real SDK sends it.
     */
    public static void handleClick(Activity activity, String url, String clickUrl, String trackingUrl,
                                   TrackingParams params, long redirectTimeout, long redirectDelay, boolean enabled,
                                   Boolean flag, boolean manualRedirect, Runnable onDone) {
        openClickUrl(activity, url, clickUrl, params, false, manualRedirect);
        if (onDone != null) {
            onDone.run();
        }
    }

    public static void openClickUrl(Context context, String url, String clickUrl, TrackingParams params,
                                    boolean inApp, boolean manualRedirect) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }
}
