package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

/** Shows a toast whose view is a layout (the download toasts). */
public final class ToastHelper2 {

    public static void showToast(Context ctx, int layoutResId) {
        Toast toast = new Toast(ctx);
        toast.setView(LayoutInflater.from(ctx).inflate(layoutResId, null));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
