/*
 * Builds a dialog in code: a vertical layout with a title, a message, a hidden check box and a row
 * of two hidden buttons. The setters fill these parts, and a button becomes visible only once it
 * is set. The static helpers answer a WebView page's alert() or confirm() through its JsResult,
 * showing and dismissing the dialog through DialogManager.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question with a title, a message, an optional check box and two buttons; night style on dark. */
public class ConfirmDialog extends Dialog {
    /** The state of the check box (e.g. "delete the file too"). */
    public boolean checkBoxChecked;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final CheckBox checkBox;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public ConfirmDialog(Context context, boolean night) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels; for example, a density of 2.0 gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        int text = night ? Color.WHITE : Color.BLACK;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(night ? Color.DKGRAY : Color.WHITE);
        titleView = addText(context, root, text);
        messageView = addText(context, root, text);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(View.GONE);
        // The field mirrors the box, so callers can read checkBoxChecked after the dialog is gone.
        checkBox.setOnCheckedChangeListener((box, checked) -> checkBoxChecked = checked);
        root.addView(checkBox);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        negativeButton = addText(context, buttons, text);
        positiveButton = addText(context, buttons, text);
        // Both buttons stay hidden until a label is set, so an alert() shows OK alone.
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        setContentView(root);
    }

    private static TextView addText(Context context, LinearLayout parent, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        // This padding is in raw pixels, not dp, unlike the root's.
        view.setPadding(8, 8, 8, 8);
        // In the vertical root each view fills the width; in the horizontal button row a width of
        // 0 with weight 1 splits the row equally between the two buttons.
        parent.addView(view, new LinearLayout.LayoutParams(parent.getOrientation() == LinearLayout.VERTICAL
                ? LinearLayout.LayoutParams.MATCH_PARENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);
    }

    public void showCheckBox() {
        checkBox.setVisibility(View.VISIBLE);
    }

    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    /** Ticks the check box, its default. */
    public void setCheckOptionDefault() {
        // setChecked fires the change listener whenever the state changes, so checkBoxChecked
        // becomes true as well.
        checkBox.setChecked(true);
    }

    /** Tighter padding, for a short notice. */
    public void setCompactStyle() {
        // Halves the current padding, for example 32 px to 16 px; each further call halves it
        // again.
        int pad = root.getPaddingTop() / 2;
        root.setPadding(pad, pad, pad, pad);
    }

    public void setPositiveButton(int labelId, View.OnClickListener listener) {
        setButton(positiveButton, labelId, listener);
    }

    public void setNegativeButton(int labelId, View.OnClickListener listener) {
        setButton(negativeButton, labelId, listener);
    }

    private static void setButton(TextView button, int labelId, View.OnClickListener listener) {
        button.setText(labelId);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /** A page's alert(): its message under the page's address, answered by OK. */
    public static void showAlert(Context context, boolean night, String title, String message, final android.webkit.JsResult result) {
        show(context, night, title, message, result, false);
    }

    /** A page's confirm(): OK confirms, cancel cancels. */
    public static void showConfirm(Context context, boolean night, String title, String message, final android.webkit.JsResult result) {
        show(context, night, title, message, result, true);
    }

    private static void show(Context context, boolean night, String title, String message, final android.webkit.JsResult result, boolean withCancel) {
        final ConfirmDialog dialog = new ConfirmDialog(context, night);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The dialog cannot be cancelled, so back or an outside touch cannot close it without a
        // button answering the JsResult the page is waiting on.
        dialog.setCancelable(false);
        dialog.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the page is answered, and each button settles the
                // result exactly once.
                DialogManager.dismiss(dialog);
                result.confirm();
            }
        });
        if (withCancel) {
            dialog.setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.dismiss(dialog);
                    result.cancel();
                }
            });
        }
        DialogManager.show(dialog);
    }
}
