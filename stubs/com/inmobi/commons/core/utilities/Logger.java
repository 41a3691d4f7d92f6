// Stand-in for the InMobi SDK's Logger: writes the SDK's log lines to android.util.Log.
package com.inmobi.commons.core.utilities;

import android.util.Log;

public final class Logger {
    public enum InternalLogLevel { NONE, ERROR, DEBUG, INTERNAL }

    public static void log(InternalLogLevel level, String tag, String message) {
        if (level == InternalLogLevel.ERROR) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
