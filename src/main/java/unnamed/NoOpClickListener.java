/*
 * Shared dialog click listener that ignores every click. It has one instance, INSTANCE, and its
 * constructor is private.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final DialogInterface.OnClickListener INSTANCE;

    static {
        INSTANCE = new NoOpClickListener();
    }

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
