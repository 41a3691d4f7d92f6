/*
 * Reports whether the screen is on using PowerManager, and combines that with KeyguardInfo. A
 * missing context or any failure yields true.
 */
package com.facebook.ads.internal.screenstate;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.facebook.ads.internal.errorreporting.ErrorReporter;

import unnamed.StringDecoder;

public class DeviceScreenState {

    private static final String TAG = "";

    /**
     * Whether the screen is on and the window state passes the keyguard checks.
     */
    public static boolean isActive(Context context) {
        // The && short-circuits, so KeyguardInfo is consulted only when the screen is on.
        return isScreenOn(context) && KeyguardInfo.hasScreenInfo(context);
    }

    /**
     * Whether the screen is on; returns true when the state cannot be determined.
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            Log.v(TAG, StringDecoder.decryptString(""));
            return true;
        }

        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decryptString(""));
            // Uses isInteractive on API 20 (KITKAT_WATCH) and above, and isScreenOn on older
            // versions.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return powerManager.isInteractive();
            } else {
                return powerManager.isScreenOn();
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decryptString(""), e);
            // Also passes the error to ErrorReporter.report with code G, where it is subject to
            // sampling.
            ErrorReporter.report(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.G, e);
            return true;
        }

    }
}
