package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog class without any custom implementation.
 */
public final class PlainDialog extends Dialog {

    /**
     * Creates a new {@link PlainDialog} in the given context.
     */
    protected PlainDialog(Context context) {
        super(context);
    }
}
