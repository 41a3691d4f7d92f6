package unnamed;

import android.content.SharedPreferences;

/** Hands the result of the extras' upload to the report handler. */
final class BaseReportHandler$1 implements AnalyticsSender.Listener {
    private final BaseReportHandler handler;
    private final SharedPreferences.Editor editor;
    private final SharedPreferences preferences;
    private final int failures;

    BaseReportHandler$1(BaseReportHandler handler, SharedPreferences.Editor editor, SharedPreferences preferences, int failures) {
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
