package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours of the screen's frame: the status bar, and bars drawn by the app (toolbars). */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void tintView(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
