package unnamed;

import android.content.Context;

/** When the analytics collect, attach, flush and send: the switches kept in its preferences, on by default. */
public final class ReportPolicy {
    private static final String KEY_COLLECT = StringDecoder.decryptString("");
    private static final String KEY_REPORT = StringDecoder.decryptString("");
    private static final String KEY_BATCH = StringDecoder.decryptString("");
    private static final String KEY_FLUSH_TRIGGER = "flush_trigger_";
    private static final String KEY_WIFI_POLICY = "wifi_policy";

    private ReportPolicy() {
    }

    /** Flushing on a trigger (1: screen on, 2: app in background) is on unless the trigger's switch is off. */
    public static boolean shouldFlush(int trigger) {
        return PreferenceStore2.getBoolean(KEY_FLUSH_TRIGGER + trigger, true);
    }

    public static boolean isDebugReportAllowed(Context context) {
        return AnalyticsCore.isDebug();
    }

    public static boolean isCollectionAllowed(Context context) {
        return context != null && PreferenceStore2.getBoolean(KEY_COLLECT, true);
    }

    public static boolean isReportAllowed(Context context) {
        return context != null && PreferenceStore2.getBoolean(KEY_REPORT, true);
    }

    public static boolean shouldAttachIdentity(Context context) {
        return isReportAllowed(context);
    }

    public static boolean shouldAttachCustomParams(Context context) {
        return isReportAllowed(context);
    }

    public static boolean shouldAttachPackageInfo(Context context) {
        return isReportAllowed(context);
    }

    public static boolean shouldUseBatch(Context context) {
        return PreferenceStore2.getBoolean(KEY_BATCH, true);
    }

    /** On wi-fi, events go by the wi-fi policy unless its switch is off. */
    public static boolean shouldUseFallback() {
        return PreferenceStore2.getBoolean(KEY_WIFI_POLICY, true);
    }
}
