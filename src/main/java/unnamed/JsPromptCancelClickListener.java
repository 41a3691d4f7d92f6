/*
 * Button listener that cancels the held JsPromptResult, so the page's prompt() call gets null
 * instead of any text the user entered.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelClickListener implements DialogInterface.OnClickListener {

    private final JsPromptResult promptResult;

    public JsPromptCancelClickListener(JsPromptResult promptResult) {
        this.promptResult = promptResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.promptResult.cancel();
    }
}
