/*
 * Button listener that confirms the held JsPromptResult with the EditText's text. The text is read
 * when the button is clicked, not when the listener is built, so the page's prompt() returns what
 * the user typed last.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptConfirmClickListener implements DialogInterface.OnClickListener {

    private final JsPromptResult promptResult;
    private final EditText input;

    public JsPromptConfirmClickListener(JsPromptResult promptResult, EditText input) {
        this.promptResult = promptResult;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.promptResult.confirm(this.input.getText().toString());
    }
}
