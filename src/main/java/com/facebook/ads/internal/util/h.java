/*
 * Reports whether the top task's foreground activity matches a fixed class name or a fixed class
 * can be loaded, and logs the outcome. The second method turns Class.forName success or failure
 * into a boolean.
 */
package com.facebook.ads.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import unnamed.StringDecoder;

public class h {

    public static boolean a(Context context) {
        try {
            boolean result;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decryptString(""));
            ActivityManager.RunningTaskInfo runningTaskInfo =
                    activityManager.getRunningTasks(2).get(0);
            String topActivity =
                    runningTaskInfo.topActivity.getClassName();
            result =
                    topActivity.equals(StringDecoder.decryptString(""))
                            || a(StringDecoder.decryptString(""));
            Log.d(StringDecoder.decryptString(""), Boolean.toString(result));
            return result;
        } catch (Throwable t) {
            // Ignore
            return false;
        }
    }

    public static boolean a(String className) {
        try {
            // Any Throwable, linkage errors included, counts as the class being absent.
            Class.forName(className);
        } catch (Throwable t) {
            // Ignore
            return false;
        }
        return true;
    }
}
