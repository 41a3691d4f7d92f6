/*
 * Gives the screen's size and width in pixels, and stops an animator only while it is running.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** The screen's size, and stopping the animations of the screen's bars. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        // With no window manager the display metrics are used instead; both give pixel counts, for
        // example 1080 by 2340.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            size.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        }
        return size;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static void cancelAnimator(Animator animator) {
        // A null or already stopped animator is left alone, so callers may pass whatever they
        // hold.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
