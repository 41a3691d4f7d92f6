package unnamed;

import android.app.Dialog;

/**
 * Dialog class without any custom implementation.
 */
public final class PlainDialog extends Dialog {

    /**
     * Creates a new {@link PlainDialog} without a context.
     */
    protected PlainDialog() {
        super(null);
    }
}
