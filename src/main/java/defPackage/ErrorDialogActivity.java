/*
 * Hosts a single alert dialog with an error message and closes the activity when the dialog is
 * confirmed or dismissed, or when the activity stops.
 */
package defPackage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.DialogManager;

public class ErrorDialogActivity extends Activity {

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setMessage(R.string.error_dialog_message);
        this.dialog = builder.create();
        // Dismissal by any means, not only the OK button, also ends the activity.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        DialogManager.show(dialog);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, the activity closes its dialog and finishes, so returning to the app does
        // not bring the error back.
        DialogManager.dismiss(this.dialog);
        finish();
    }

}
