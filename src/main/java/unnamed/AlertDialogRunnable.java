/*
 * Builds and shows an AlertDialog each time it runs, taking the message from the caller and the
 * title and button labels from StringDecoder. With neutralOnly set, the dialog gets one neutral
 * button with no listener. Otherwise, a positive button passes this runnable to
 * OpenUriClickListener, which reads its context, and a negative button has no listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogRunnable implements Runnable {

    /**
     * Package-private rather than private because OpenUriClickListener reads it when its button is
     * clicked.
     */
    final Context context;

    private final String message;
    private final boolean useAltTitle;
    private final boolean neutralOnly;

    public AlertDialogRunnable(Context context, String message, boolean useAltTitle, boolean neutralOnly) {
        this.context = context;
        this.message = message;
        this.useAltTitle = useAltTitle;
        this.neutralOnly = neutralOnly;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(this.message);
        // useAltTitle selects which encoded title string is decoded.
        builder.setTitle(StringDecoder.decryptString(useAltTitle ? "" : ""));
        if (neutralOnly) {
            builder.setNeutralButton(StringDecoder.decryptString(""), null);
        } else {
            builder.setPositiveButton(StringDecoder.decryptString(""), new OpenUriClickListener(this));
            builder.setNegativeButton(StringDecoder.decryptString(""), null);
        }
        builder.create().show();
    }
}
