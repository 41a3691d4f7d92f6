package unnamed;

import android.text.TextUtils;

/** One report line of an update-SDK task: its fields in order, comma-separated. */
public final class ReportBuilder {
    private ReportBuilder() {
    }

    public static String build(long taskId, String expId, String use, String step, String key, int result, String name,
                               String category, boolean enabled, boolean allowed) {
        return TextUtils.join(",", new Object[]{taskId, expId, use, step, key, result, name, category, enabled, allowed});
    }
}
