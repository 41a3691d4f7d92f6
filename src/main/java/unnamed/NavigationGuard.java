package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/** Stops the pages from navigating once the browser screen is closing. */
public final class NavigationGuard {
    private NavigationGuard() {
    }

    public static boolean intercept(Activity activity, WebView view, String url) {
        return activity == null || activity.isFinishing() || url == null;
    }
}
