/*
 * Listener that cancels the held JsPromptResult when the prompt dialog closes without a button
 * press, so the page's prompt() still returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnCancelListener {

    private final JsPromptResult promptResult;

    public JsPromptCancelListener(JsPromptResult promptResult) {
        this.promptResult = promptResult;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.promptResult.cancel();
    }
}
