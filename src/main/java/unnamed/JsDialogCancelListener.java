/*
 * Listener that cancels the held JsResult when the dialog closes without a button press, so the
 * page's dialog call still gets an answer.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogCancelListener implements DialogInterface.OnCancelListener {

    private final JsResult result;

    public JsDialogCancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
