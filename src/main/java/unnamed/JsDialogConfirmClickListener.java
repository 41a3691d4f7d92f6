/*
 * Button listener that confirms the held JsResult, so an alert returns and a confirm dialog yields
 * true in the page.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogConfirmClickListener implements DialogInterface.OnClickListener {

    private final JsResult result;

    public JsDialogConfirmClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
