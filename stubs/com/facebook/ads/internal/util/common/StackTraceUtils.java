// Stand-in for the Facebook Audience Network SDK's StackTraceUtils.
package com.facebook.ads.internal.util.common;

import android.util.Log;

public class StackTraceUtils {
    public static String toStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
