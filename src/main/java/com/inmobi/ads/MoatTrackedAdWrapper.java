/*
 * Decorates an AdComponent so that a WebAdTracker follows the ad. The tracker is built lazily by
 * trackViews once image caching is enabled, an Activity is alive and a flag in extras is true.
 * When baseAd is an AdData, the tracker is built from its tracking URL; otherwise the delegate's
 * view is cast to WebView and tracked directly. pauseTracking stops the tracker and release drops
 * it. trackViews and pauseTracking report errors to EventManager and forward the call to the
 * delegate from a finally block.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.moat.analytics.mobile.inm.WebAdTracker;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.StringDecoder;

public class MoatTrackedAdWrapper extends BaseAdView {

    private static final String EMPTY_STRING = "";
    private final WeakReference<Activity> activityRef;
    private final AdComponent delegate;
    private final Map<String, Object> extras;
    /**
     * Stays null if creation is skipped for a null URL or a missing view; the next qualifying
     * trackViews call tries again.
     */
    private WebAdTracker webTracker;

    public MoatTrackedAdWrapper(AdContainer baseAd, Activity activity, AdComponent delegate,
                                Map<String, Object> extras) {
        super(baseAd);

        this.activityRef = new WeakReference<>(activity);
        this.delegate = delegate;
        this.extras = extras;
    }

    @Override
    public final View getPrimaryView() {
        return delegate.getPrimaryView();
    }

    @Override
    public final View renderView(final View view, final ViewGroup viewGroup, final boolean forceRerender) {
        return delegate.renderView(view, viewGroup, forceRerender);
    }

    @Override
    public final View getView() {
        return delegate.getView();
    }

    @Override
    public final AdConfig getConfig() {
        return delegate.getConfig();
    }

    @Override
    public final void trackViews(final View... clickableViews) {
        try {
            final Activity activity = activityRef.get();

            // The flag from extras is unboxed. A missing entry throws into the catch, which skips
            // tracking but still calls the delegate.
            if (delegate.getConfig().imageConfig.cacheEnabled && activity != null
                    && (Boolean) extras.get(StringDecoder.decryptString(""))) {
                // create the tracker
                if (webTracker == null) {
                    if (baseAd instanceof AdData) {
                        final AdData adData = (AdData) baseAd;
                        // Without a tracking URL no tracker is made on this call.
                        if (adData.getTrackingUrl() != null) {
                            webTracker = MoatTrackerFactory.createWebTracker(activity.getApplication(),
                                    adData.getTrackingUrl());
                        }
                    } else {
                        final View v = delegate.getView();
                        if (v != null) {
                            // A delegate view that is not a WebView makes this cast throw, which
                            // lands in the catch below.
                            webTracker = MoatTrackerFactory.createWebTracker(activity.getApplication(), (WebView) v);
                        }
                    }
                }

                // Tracking is started on every qualifying call once a tracker exists, not only on
                // the call that created it.
                if (webTracker != null) {
                    webTracker.startTracking();
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // always pass the call through
            delegate.trackViews(clickableViews);
        }
    }

    @Override
    public final void pauseTracking() {
        try {
            // Nothing to stop if trackViews never created a tracker.
            if (webTracker != null) {
                webTracker.stopTracking();
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            delegate.pauseTracking();
        }
    }

    @Override
    public final void onEvent(final int type) {
        delegate.onEvent(type);
    }

    @Override
    public final void onAdEvent(final Context context, final int eventCode) {
        delegate.onAdEvent(context, eventCode);
    }

    @Override
    public final void release() {
        // A later trackViews finds the Activity reference cleared and skips tracking.
        webTracker = null;
        activityRef.clear();
        super.release();
        delegate.release();
    }
}
