package unnamed;

import android.content.SharedPreferences;

/** The report of the listeners' extras: counts the reports in a row that failed, which puts the next one off. */
public class BaseReportHandler {
    static final String KEY_FAILURES = StringDecoder.decryptString("");

    void onReportResult(boolean sent, SharedPreferences.Editor editor, int failures) {
        editor.putInt(KEY_FAILURES, sent ? 0 : failures + 1).apply();
    }
}
