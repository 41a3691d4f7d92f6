/*
 * Collects keyguard and window-flag details into a string map. collectScreenInfo records the
 * keyguard restricted-input state for any non-null context. It adds the window type and two flag
 * entries only for an Activity that has a window. hasScreenInfo negates z.b over that map.
 * Failures are logged and reported with code H, and the entries added so far are returned.
 */
package com.facebook.ads.internal.screenstate;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.internal.util.z;
import com.facebook.ads.internal.errorreporting.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class KeyguardInfo {

    private static final String TAG = "";

    public static Map<String, String> collectScreenInfo(Context context) {
        Map<String, String> info = new HashMap<String, String>();
        // A null context yields an empty map.
        if (context == null) {
            Log.v(TAG, StringDecoder.decryptString(""));
            return info;
        }

        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecoder.decryptString(""));
            // A null KeyguardManager is recorded as false.
            info.put(StringDecoder.decryptString(""), String.valueOf(km != null && km.inKeyguardRestrictedInputMode()));

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                if (window != null) {
                    int flags = window.getAttributes().flags;
                    info.put(StringDecoder.decryptString(""), Integer.toString(window.getAttributes().type));
                    info.put(StringDecoder
                            .decryptString(""),
                            (flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) > 0 ?
                                    StringDecoder.decryptString("") : StringDecoder.decryptString(""));
                    info.put(StringDecoder
                            .decryptString(""),
                            (flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) > 0 ?
                                    StringDecoder.decryptString("") : StringDecoder.decryptString(""));
                } else {
                    Log.v(TAG, StringDecoder.decryptString(""));
                }
            } else {
                Log.v(TAG, StringDecoder.decryptString(""));
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decryptString(""), e);
            // Entries put before the exception stay in the returned map.
            ErrorReporter.report(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.H, e);
        }

        return info;
    }

    public static boolean hasScreenInfo(Context context) {
        // Works on whatever the map holds, including a partial map from a failed collection.
        return !z.b(collectScreenInfo(context));
    }
}
