package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Helper class for showing simple toast messages.
 * <p/>
 * Provides a convenience wrapper around {@link Toast} for displaying
 * messages based on string resource IDs.
 */
public final class ToastHelper {

    /**
     * Displays a toast with {@link Toast#LENGTH_LONG} duration.
     *
     * @param ctx        Context
     * @param stringResId Resource ID of the string to display
     */
    public static void showToast(Context ctx, int stringResId) {
        Toast toast = Toast.makeText(ctx, stringResId, Toast.LENGTH_LONG);
        toast.show();
    }
}
