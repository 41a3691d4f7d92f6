/*
 * Wraps a ConfirmDialog that answers a WebView PermissionRequest: the positive button grants the
 * request and the negative button denies it, and each dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.PermissionRequest;

public final class PermissionDialogHolder {
    public ConfirmDialog dialog;
    public Context context;
    /**
     * The caller must set this before either button is pressed, because both handlers dereference
     * it and the constructor has already shown the dialog.
     */
    public PermissionRequest request;

    public PermissionDialogHolder(Context context, boolean cancelable) {
        this.context = context;
        this.dialog = new ConfirmDialog(this.context, cancelable);
        this.dialog.setPositiveButton(2131558486, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogManager.dismiss(PermissionDialogHolder.this.dialog);
                // Granting getResources() returns exactly the set of resources the page asked for,
                // nothing more or less.
                PermissionDialogHolder.this.request.grant(PermissionDialogHolder.this.request.getResources());
                DialogManager.dismiss(PermissionDialogHolder.this.dialog);
            }
        });
        this.dialog.setNegativeButton(2131558487, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogManager.dismiss(PermissionDialogHolder.this.dialog);
                PermissionDialogHolder.this.request.deny();
                DialogManager.dismiss(PermissionDialogHolder.this.dialog);
            }
        });
        this.dialog.show();
    }
}
