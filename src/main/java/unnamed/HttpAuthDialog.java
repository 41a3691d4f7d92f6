/*
 * Builds, in code, a dialog titled with the host, holding a name field, a masked password field
 * and two buttons. The proceed listener gets the host, the realm and the typed name and password;
 * the cancel button, the back key or any other cancel reaches the cancel listener. Listeners are
 * read at click time, so they can be set after the dialog is built.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The login window of a page asking for http authentication: name and password, log in or cancel. */
public final class HttpAuthDialog {
    final String host;
    final String realm;
    public AuthDialogManager.ProceedListener proceedListener;
    public AuthDialogManager.CancelListener cancelListener;
    public Window dialog;

    public HttpAuthDialog(Activity activity, String host, String realm, boolean night) {
        this.host = host;
        this.realm = realm;
        dialog = new Window(activity, night);
    }

    /**
     * An inner, not static, class, so it reads the host, the realm and the listener fields of the
     * enclosing object.
     */
    public final class Window extends Dialog {
        final EditText username;
        final EditText password;

        Window(Context context, boolean night) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(host);
            // night only changes this title colour; the realm is not shown.
            title.setTextColor(night ? Color.LTGRAY : Color.DKGRAY);
            username = new EditText(context);
            password = new EditText(context);
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Button proceed = new Button(context);
            proceed.setText(android.R.string.ok);
            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss, unlike cancel, does not fire the cancel listener, so a login
                    // reports only to the proceed listener; the dialog closes even when no proceed
                    // listener is set.
                    dismiss();
                    if (proceedListener != null) {
                        proceedListener.onProceed(host, realm, username.getText().toString(), password.getText().toString());
                    }
                }
            });
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel closes the dialog and fires the OnCancelListener set below.
                    cancel();
                }
            });
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(android.content.DialogInterface d) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            layout.addView(title);
            layout.addView(username);
            layout.addView(password);
            layout.addView(proceed);
            layout.addView(cancel);
            setContentView(layout);
        }

        public void focusInput() {
            // Puts focus on the name field, the first one to fill.
            username.requestFocus();
        }
    }
}
