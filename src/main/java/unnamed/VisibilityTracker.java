/*
 * Reports which recorded views are visible or hidden to a single listener. Each pre-draw pass of
 * the root's view tree, and each new recording, schedules a scan 100 ms later, with at most one
 * scan pending. The scan measures each recorded view's on-screen area against its two percentage
 * thresholds and passes the two lists to the listener. States live in a weak map, and every 50th
 * record drops views that have not been re-recorded within the last 50 records.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityTracker {
    /**
     * Built with the no-argument Handler constructor, so the tracker must be created on a thread
     * that has a Looper.
     */
    private final Handler handler;
    final VisibilityChecker checker;
    final Map<View, ViewState> states;
    VisibilityListener listener;
    WeakReference<View> rootView;
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final VisibilityRunnable runnable;
    /**
     * Grows by one on every record and is stored in each state's order for eviction.
     */
    private long counter;
    /**
     * True from scheduleScan until the scan starts, so a burst of pre-draw passes posts only one
     * scan.
     */
    boolean scanScheduled;
    private final ArrayList<View> staleViews;

    static final class ViewState {
        /**
         * Percentages of the view's area: at least visibleThreshold counts as visible and less
         * than hiddenThreshold counts as hidden; a view in between goes into neither list.
         */
        int visibleThreshold;
        int hiddenThreshold;
        // Used to determine order of adds for eviction purposes
        long order;
        View view;
    }

    static final class VisibilityChecker {
        private final Rect rect = new Rect();

        VisibilityChecker() {
        }

        /**
         * Requires the view to be VISIBLE (0), rootView to have a parent and the view to have a
         * visible rect on screen. Areas are multiplied as long to avoid int overflow. Example: a
         * 100x200 view with 100x50 on screen is 25%, which counts at threshold 25 but not at 30. A
         * view of zero size never counts.
         */
        final boolean isVisible(View rootView, View view, int minVisiblePct) {
            if (view != null && view.getVisibility() == 0 && rootView.getParent() != null) {
                if (!view.getGlobalVisibleRect(this.rect)) {
                    return false;
                }
                long visibleViewArea = (long) this.rect.height() * this.rect.width();
                long totalViewArea = (long) view.getHeight() * view.getWidth();
                if (totalViewArea > 0 && visibleViewArea * 100 >= ((long) minVisiblePct) * totalViewArea) {
                    return true;
                }
            }
            return false;
        }
    }

    final class VisibilityRunnable implements Runnable {
        private final ArrayList<View> notVisible = new ArrayList<>();
        private final ArrayList<View> visible = new ArrayList<>();

        @Override
        public final void run() {
            scanScheduled = false;
            for (Map.Entry<View, ViewState> next : states.entrySet()) {
                View view = next.getKey();
                int visibleThreshold = next.getValue().visibleThreshold;
                int hiddenThreshold = next.getValue().hiddenThreshold;
                // This is the root passed to record, not the key view.
                View rootView =  next.getValue().view;
                if (checker.isVisible(rootView, view, visibleThreshold)) {
                    visible.add(view);
                } else if (!checker.isVisible(rootView, view, hiddenThreshold)) {
                    notVisible.add(view);
                }
            }
            // Both lists are cleared right after the call, so the listener must not keep them.
            if (listener != null) {
                listener.onVisibilityChanged(visible, notVisible);
            }
            visible.clear();
            notVisible.clear();
        }
    }

    /**
     * The root is held weakly. If its observer is alive, a pre-draw listener is added that
     * schedules a scan and returns true so drawing goes on. Any exception here is swallowed,
     * leaving no listener.
     */
    public VisibilityTracker(View view) {
        this.counter = 0;
        this.states = new WeakHashMap(10);
        this.checker = new VisibilityChecker();
        this.handler = new Handler();
        this.runnable = new VisibilityRunnable();
        this.staleViews = new ArrayList(50);
        try {
            rootView = new WeakReference<>(view);
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        scheduleScan();
                        return true;
                    }
                };
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds the provided view to the visibility tracker.
     */
    final void record(View rootView, View viewToRecord) {
        // A new view gets a state and schedules a scan, while an existing one is only refreshed.
        // Both thresholds become 0, so any on-screen area counts as visible.
        ViewState viewState = this.states.get(viewToRecord);
        if (viewState == null) {
            viewState = new ViewState();
            this.states.put(viewToRecord, viewState);
            scheduleScan();
        }
        int hiddenPixelThreshold = Math.min(0, 0);
        viewState.view = rootView;
        viewState.visibleThreshold = 0;
        viewState.hiddenThreshold = hiddenPixelThreshold;
        // Example: the 50th record sets counter to 50 and evicts views with order below 0, which
        // are none. At 100 it evicts views whose last record had an order below 50.
        long j = this.counter;
        viewState.order = j;
        this.counter = j + 1;
        if (this.counter % 50 == 0) {
            evictStale(this.counter - 50);
        }
    }

    private void evictStale(long staleOrder) {
        // Keys are collected first and removed afterwards so that the map is not changed during
        // iteration.
        for (Map.Entry<View, ViewState> next : this.states.entrySet()) {
            if (next.getValue().order < staleOrder) {
                this.staleViews.add(next.getKey());
            }
        }
        for (View removeView : this.staleViews) {
            remove(removeView);
        }
        this.staleViews.clear();
    }

    final void remove(View view) {
        this.states.remove(view);
    }

    /**
     * Resetting scanScheduled lets the next pre-draw pass post a new scan.
     */
    final void clear() {
        this.states.clear();
        this.handler.removeMessages(0);
        this.scanScheduled = false;
    }

    final void scheduleScan() {
        if (!this.scanScheduled) {
            this.scanScheduled = true;
            this.handler.postDelayed(this.runnable, 100);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }
}
