package unnamed;

import android.content.SharedPreferences;

/** The report of the listeners' extras: counts the reports in a row that failed, which puts the next one off. */
public class BaseReportHandler {
    static final String KEY_FAILURES = StringDecoder.decryptString("");

    void onReportResult(boolean sent, SharedPreferences.Editor editor, int failures) {
        editor.putInt(KEY_FAILURES, sent ? 0 : failures + 1).apply();
    }

    /** Hands the result of the extras' upload to the report handler. */
    static final class ReportResultListener implements AnalyticsSender.Listener {
        private final BaseReportHandler handler;
        private final SharedPreferences.Editor editor;
        private final SharedPreferences preferences;
        private final int failures;

        ReportResultListener(BaseReportHandler handler, SharedPreferences.Editor editor, SharedPreferences preferences, int failures) {
            this.handler = handler;
            this.editor = editor;
            this.preferences = preferences;
            this.failures = failures;
        }

        @Override
        public void onResult(boolean sent) {
            handler.onReportResult(sent, editor, failures);
        }
    }
}
