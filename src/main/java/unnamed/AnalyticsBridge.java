/*
 * Builds a Bundle of app details only when a delegate is set. That Bundle holds the version code,
 * app name, network type and current time. Both flush methods go through the same availability
 * check before building it.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsBridge {
    private static ReportDelegate delegate;
    private static boolean checkPending = true;

    public static void flushWithExtras(Bundle extras) {
        if (!isDelegateAvailable()) return;
        if (delegate != null) {
            buildExtras(extras);
        }
    }

    public static void flush() {
        if (!isDelegateAvailable()) return;
        if (delegate != null) {
            buildExtras(null);
        }
    }

    /**
     * Returns true only when the delegate is set. While it is null, only the first call makes a
     * reflective class-load-and-instantiate attempt, and it still returns false. Any exception
     * from that attempt, including the IllegalStateException thrown when an instance is created,
     * is caught and also gives false.
     */
    private static boolean isDelegateAvailable() {
        if (delegate == null) {
            if (checkPending) {
                checkPending = false;
                try {
                    if (Class.forName(StringDecoder.decryptString("")).newInstance() != null) {
                        throw new IllegalStateException(StringDecoder.decryptString(""));
                    }
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null argument is replaced by a new Bundle, so callers may pass null. A non-null Bundle is
     * filled in place and returned.
     */
    private static Bundle buildExtras(Bundle extras) {
        AbstractAppInfo info = AnalyticsCore.getAppInfo();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt(StringDecoder.decryptString(""), SdkVersion.getVersionCode(AnalyticsCore.getContext()));
        extras.putString(StringDecoder.decryptString(""), info.getName());
        extras.putInt(StringDecoder.decryptString(""), NetworkInfo2.getNetworkType(AnalyticsCore.getContext()));
        extras.putLong(StringDecoder.decryptString(""), System.currentTimeMillis());
        return extras;
    }
}
