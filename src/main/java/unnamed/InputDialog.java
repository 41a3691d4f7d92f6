/*
 * Shows a centered, full-width dialog with one text field and confirm and cancel buttons, which
 * callers wire up through the public fields. The public constructor calls the private one for
 * theme, layout and window setup, then looks up the views. show focuses the field once the dialog
 * is showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InputDialog extends Dialog {

    public EditText inputField;
    public TextView confirmButton;
    private LinearLayout contentLayout;
    public TextView cancelButton;
    private Context context;

    public InputDialog(Context context) {
        // The byte argument only selects the private constructor; its value is never read.
        this(context, (byte) 0);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.dlg_content);
        this.inputField = (EditText) this.findViewById(R.id.edit_text_input);
        this.confirmButton = (TextView) this.findViewById(R.id.dlg_btn_bottom_ok);
        this.cancelButton = (TextView) this.findViewById(R.id.dlg_btn_bottom_cancel);
    }

    private InputDialog(Context context, byte b) {
        super(context, R.style.InputDialogTheme);
        this.setContentView(R.layout.dialog_input);

        this.context = context;
        this.setCancelable(true);
        Window w = this.getWindow();
        if (w != null) {
            w.setGravity(Gravity.CENTER);
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show() so the focus request goes to a field in a window that is already
        // showing.
        this.inputField.setFocusableInTouchMode(true);
        this.inputField.requestFocus();
    }

}
