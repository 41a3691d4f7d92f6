package com.inmobi.ads;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class ViewabilityTracker {

    private static final String LOG_TAG = "y";

    /**
     * Listener to receive ad view visibility events.
     */
    interface VisibilityListener {
        /**
         * View meets visibility criteria.
         *
         * @param view      The view that became visible.
         * @param adContainer The ad container set during {@link ViewabilityTracker#track(View, Object, int, int)}.
         */
        void onVisible(View view, Object adContainer);
    }

    /**
     * Ad view wrapper to keep tracked view initial state: when user starts tracking view.
     */
    static final class TrackedView {
        int visibilityPercent;
        long firstSeenTime = Long.MAX_VALUE;
        Object token;
        int minDurationMs;

        TrackedView(Object token, int visibilityPercent, int minDurationMs) {
            this.token = token;
            this.visibilityPercent = visibilityPercent;
            this.minDurationMs = minDurationMs;
        }
    }

    /**
     * Runnable to validate if tracked view sustains exposure criteria.
     */
    static final class VisibilityCheckRunnable implements Runnable {
        private final ArrayList<View> expiredViews = new ArrayList<>();
        private WeakReference<ViewabilityTracker> trackerRef;

        VisibilityCheckRunnable(ViewabilityTracker tracker) {
            trackerRef = new WeakReference<>(tracker);
        }

        @Override public final void run() {
            ViewabilityTracker impl = trackerRef.get();
            if (impl != null) {
                for (Map.Entry<View, TrackedView> entry : impl.pendingViews.entrySet()) {
                    View view = entry.getKey();
                    TrackedView trackedView = entry.getValue();
                    long timeExposedMs = SystemClock.uptimeMillis() - trackedView.firstSeenTime;

                    if (timeExposedMs >= trackedView.minDurationMs && trackerRef.get() != null) {
                        impl.visibilityListener.onVisible(view, trackedView.token);
                        expiredViews.add(view);
                    }
                }

                // Remove expired views from tracking after we're done checking expiration for all pending views.
                for (View view : expiredViews) {
                    impl.untrack(view);
                }

                expiredViews.clear();

                // Reschedule next visibility check if we still have pending views.
                if (!impl.pendingViews.isEmpty()) {
                    impl.scheduleCheck();
                }
            }
        }
    }

    final Map<View, TrackedView> viewMap;
    private final Map<View, TrackedView> pendingViews;
    private final VisibilityChecker visibilityChecker;
    private final Handler handler;
    private final VisibilityCheckRunnable checkRunnable;
    private final long delayMillis;
    private VisibilityListener visibilityListener;
    private VisibilityChecker.VisibilityChangeListener changeListener;

    ViewabilityTracker(
            AdConfig.ImageConfig config,
            VisibilityChecker visibilityChecker,
            VisibilityListener visibilityListener) {
        this(
                new WeakHashMap<View, TrackedView>(),
                new WeakHashMap<View, TrackedView>(),
                visibilityChecker,
                new Handler(),
                config,
                visibilityListener);
    }

    private ViewabilityTracker(
            Map<View, TrackedView> viewMap,
            Map<View, TrackedView> pendingViews,
            VisibilityChecker visibilityChecker,
            Handler handler,
            AdConfig.ImageConfig config,
            VisibilityListener visibilityListener) {
        this.viewMap = viewMap;
        this.pendingViews = pendingViews;
        this.visibilityChecker = visibilityChecker;
        this.delayMillis = config.minBannerSize;

        changeListener = new VisibilityChecker.VisibilityChangeListener() {
            @Override public final void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                for (View view : visibleViews) {
                    TrackedView trackedView = viewMap.get(view);
                    if (trackedView == null) {
                        untrack(view);
                    } else {
                        TrackedView pendingTrackedView = pendingViews.get(view);
                        if (pendingTrackedView == null || !trackedView.token.equals(pendingTrackedView.token)) {
                            trackedView.firstSeenTime = SystemClock.uptimeMillis();
                            pendingViews.put(view, trackedView);
                        }
                    }
                }
                for (View view : invisibleViews) {
                    pendingViews.remove(view);
                }
                scheduleCheck();
            }
        };

        visibilityChecker.changeListener = changeListener;

        this.handler = handler;
        this.checkRunnable = new VisibilityCheckRunnable(this);
        this.visibilityListener = visibilityListener;
    }

    /**
     * Tracks given ad view container for visibility conditions.
     *
     * @param view          The view to track.
     * @param token         The ad container corresponding to the ad view.
     * @param minPercentage Required minimum percentage (from 0 to 100) to consider this view
     *                      visible.
     * @param delayMillis   Required time delay to consider this view exposed.
     */
    final void track(
            View view,
            Object token,
            int minPercentage,
            int delayMillis) {
        TrackedView trackedView = this.viewMap.get(view);

        if (trackedView != null && trackedView.token.equals(token)) {
            return;
        }

        untrack(view);

        trackedView = new TrackedView(token, minPercentage, delayMillis);
        this.viewMap.put(view, trackedView);

        this.visibilityChecker.addView(view, token, trackedView.visibilityPercent);
    }

    private void untrack(View view) {
        this.viewMap.remove(view);
        this.pendingViews.remove(view);
        this.visibilityChecker.removeView(view);
    }

    /**
     * Searches for a view tracked by ViewabilityTracker with matching ad container.
     * @param token The ad container to match with tracked views.
     *
     * @return View if found a tracker view with the given container. Returns null otherwise.
     */
    final View findViewFor(Object token) {
        // Iterate through view map to find a view that has a tracked view(that has a token)
        // that has the same token as the one passed in.
        View viewToReturn = null;
        for (Map.Entry<View, TrackedView> entry : viewMap.entrySet()) {
            if (entry.getValue().token.equals(token)) {
                viewToReturn = entry.getKey();
                break;
            }
        }

        if (viewToReturn != null) {
            untrack(viewToReturn);
        }

        return viewToReturn;
    }

    final void stop() {
        visibilityChecker.stopChecking();
        handler.removeCallbacksAndMessages(null);
        pendingViews.clear();
    }

    final void resume() {
        for (Map.Entry<View, TrackedView> entry : viewMap.entrySet()) {
            visibilityChecker.addView(entry.getKey(), entry.getValue().token, entry.getValue().visibilityPercent);
        }
        scheduleCheck();

        visibilityChecker.resumeChecking();
    }

    final void clear() {
        viewMap.clear();
        pendingViews.clear();
        visibilityChecker.stopChecking();
        handler.removeMessages(0);
        visibilityChecker.destroy();
        changeListener = null;
    }

    private void scheduleCheck() {
        if (handler.hasMessages(0)) {
            return;
        }

        handler.postDelayed(checkRunnable, delayMillis);
    }

}
