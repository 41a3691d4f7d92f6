/*
 * Button listener for a web page's JavaScript dialog that cancels the held JsResult, telling the
 * page the dialog was dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogCancelClickListener implements DialogInterface.OnClickListener {

    private final JsResult result;

    public JsDialogCancelClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
