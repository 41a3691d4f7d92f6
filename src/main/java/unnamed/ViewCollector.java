/*
 * Chooses which parts of a bound ad view are returned as a list, using two AppPreferences values,
 * and provides ViewReattacher to move an ad view back into a container sized to it. Each instance
 * holds a main-looper Handler, a view, a pending task, a start time and a 1000 ms timeout;
 * RemoveViewTask and EmptyClickListener hold such an instance.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import defPackage.ActionButtonView;
import defPackage.BannerImageView;

public final class ViewCollector{

    private static final String TAG = StringDecoder.decryptString("");
    public android.os.Handler handler;
    public long timeoutMillis;
    public long startTime;
    public View view;
    public Runnable attachTask;

    public ViewCollector() {
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread.
        timeoutMillis = 1000L;
        startTime = 0L;
        view = null;
        attachTask = null;
        handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    public static java.util.List<View> collectViews(android.content.Context ctx, AdViewBinding view,
                                                    int pos, String placementId) {
        java.util.ArrayList result = new java.util.ArrayList();
        AppPreferences prefs = AppPreferences
                .getInstance(ctx.getApplicationContext());
        String key = placementId + StringDecoder.decryptString("");
        // The mode defaults to 0, meaning every view, when nothing is stored for this placement.
        int mode = prefs.getInt(key, 0);

        android.widget.ImageView iconView = view.iconView;
        BannerImageView bannerView = view.bannerView;
        android.view.ViewGroup container = view.containerView;
        android.widget.TextView titleView = view.titleView;
        ActionButtonView actionBtn = view.actionView;
        android.widget.TextView descView = view.descView;
        android.widget.TextView tagView = view.tagView;

        AppPreferences prefs2 = AppPreferences
                .getInstance(ctx.getApplicationContext());
        String exclude = StringDecoder.decryptString("");
        java.lang.String resource = prefs2.getString(StringDecoder.decryptString(""), exclude);
        // Positions 0 and 1 are each switched on by their own marker in the stored string. An
        // empty string, or any other pos, leaves the flag false, so pos 2 always falls back to
        // mode 0.
        boolean excluded = !TextUtils.isEmpty(resource) &&
                ((resource.contains(StringDecoder.decryptString("")) && pos == 0) || (resource.contains(StringDecoder.decryptString("")) && pos == 1));

        // The stored mode only applies when this position is listed in the setting
        if (!excluded) {
            mode = 0;
        }

        // Unknown modes take the default branch and share the mode 0 list. Each list has a fixed
        // order and skips null views; with mode 2 and a null tag view the result is description,
        // action, title.
        switch (mode) {
            default:
            case 0: // all views
                addIfNotNull(result, iconView);
                addIfNotNull(result, bannerView);
                addIfNotNull(result, container);
                addIfNotNull(result, titleView);
                addIfNotNull(result, actionBtn);
                addIfNotNull(result, descView);
                addIfNotNull(result, tagView);
                break;
            case 1: // container + banner
                addIfNotNull(result, container);
                addIfNotNull(result, bannerView);
                break;
            case 2:
                addIfNotNull(result, tagView);
                addIfNotNull(result, descView);
                addIfNotNull(result, actionBtn);
                // fall through
            case 3: // title only
                addIfNotNull(result, titleView);
                break;
        }

        return result;
    }

    private static void addIfNotNull(java.util.List<android.view.View> list, android.view.View view) {
        if (view != null) {
            list.add(view);
        }
    }

    public static final class ViewReattacher implements Runnable {
        private android.view.ViewGroup parent;
        private android.view.View view;

        public ViewReattacher(final android.view.ViewGroup container, final android.view.View child) {
            parent = container;
            view = child;
        }

        @Override
        public final void run() {
            View adView = view;
            if (adView == null) return;
            // Removing first keeps addView from failing when the view is already a child of this
            // parent.
            parent.removeView(adView);

            // A view that still has a parent after the removal belongs to another container, so it
            // is left there rather than added twice.
            if (adView.getParent() != null) return;

            try {
                int w = parent.getWidth();
                int h = parent.getHeight();
                // Once the parent has been laid out, the view gets the parent's exact pixel size;
                // before layout both sizes are zero, so it takes the parent's own layout params
                // instead. Any failure is swallowed, so the task never throws on the thread that
                // runs it.
                if (w != 0 && h != 0) {
                    parent.addView(view, new ViewGroup.LayoutParams(w, h));
                } else {
                    parent.addView(view, parent.getLayoutParams());
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
