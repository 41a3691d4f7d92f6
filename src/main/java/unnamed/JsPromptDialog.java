/*
 * Builds a prompt dialog in code as one vertical column: close icon, title, message, text field,
 * then the positive and negative buttons. Callers fill it through the setters and attach their own
 * click listeners. No button dismisses the dialog by itself, so each listener has to.
 * getInputText() reads whatever the field holds at the moment of the call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A page's prompt(): its message, a text field with the default text, OK, cancel and close. */
public final class JsPromptDialog extends android.app.Dialog {
    public final Context context;
    public final boolean nightMode;
    private final TextView titleView;
    private final TextView messageView;
    private final EditText input;
    private final Button positive;
    private final Button negative;
    private final ImageView close;

    public JsPromptDialog(Context context, boolean nightMode) {
        super(context);
        this.context = context;
        this.nightMode = nightMode;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        titleView = new TextView(context);
        messageView = new TextView(context);
        input = new EditText(context);
        positive = new Button(context);
        negative = new Button(context);
        // Only the negative label is fixed here; the positive button stays blank until
        // setPositiveButton gives it a label.
        negative.setText(android.R.string.cancel);
        // Light grey in night mode, dark grey otherwise, and only for title and message; the field
        // and buttons keep their default colours.
        int color = nightMode ? Color.LTGRAY : Color.DKGRAY;
        titleView.setTextColor(color);
        messageView.setTextColor(color);
        layout.addView(close);
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(input);
        layout.addView(positive);
        layout.addView(negative);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setDefaultText(String text) {
        input.setText(text);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public void setPositiveButton(int labelId, View.OnClickListener listener) {
        positive.setText(labelId);
        positive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }
}
