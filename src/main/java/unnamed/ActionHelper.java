package unnamed;

import android.content.Context;
import android.content.Intent;

/** The update SDK's task broadcasts: their actions, named after the app's package, and their reports. */
public final class ActionHelper {
    public static final String encodedKey = "update_task";
    static final int REPORT_EVENT = 67305333;

    /** Share task. */
    public static String actionOne(String packageName) {
        return packageName + ".action.SHARE_TASK";
    }

    /** Open task. */
    public static String actionTwo(String packageName) {
        return packageName + ".action.OPEN_TASK";
    }

    /** Follow task. */
    public static String actionThree(String packageName) {
        return packageName + ".action.FOLLOW_TASK";
    }

    /** Official-page task. */
    public static String actionFour(String packageName) {
        return packageName + ".action.OFFICIAL_TASK";
    }

    /** A task only to report. */
    public static String actionFive(String packageName) {
        return packageName + ".action.REPORT_TASK";
    }

    /** Reports the task of the broadcast with its task and experiment ids. */
    public static void reportEvent(Context context, Intent intent, String use, String step, int result, ReportEvent event) {
        String report = ReportBuilder.build(intent.getLongExtra(StringDecoder.decryptString(""), -1),
                intent.getStringExtra(StringDecoder.decryptString("")), use, step, StringDecoder.decode(encodedKey), result,
                event.name, event.category, event.enabled, event.isAllowed(context));
        Reporter.send(REPORT_EVENT, report, true);
    }
}
