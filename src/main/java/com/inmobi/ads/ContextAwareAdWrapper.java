/*
 * Decorates an AdComponent so that an AdTrackerHelper built with mode 1 tracks the delegate's view
 * alongside the calls passed to the delegate. Rendering and release re-attach tracking to the
 * delegate's current view. trackViews registers that view with the helper in two ways, and
 * pauseTracking unregisters the ad. onAdEvent codes 0, 1 and 2 start, stop or flush monitoring. In
 * trackViews, pauseTracking and onAdEvent, tracking errors are reported to EventManager as an
 * ExceptionReport, and the delegate still gets the call from a finally block.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

// Wraps an ad component and tracks its view with an AdTrackerHelper.
class ContextAwareAdWrapper extends BaseAdView {

    private static final String EMPTY_STRING = "";
    /**
     * Held weakly so the wrapper does not keep the Context alive; once it is collected, trackViews
     * skips tracking.
     */
    private final WeakReference<Context> contextRef;
    /**
     * The same AdData passed to the superclass, kept here with its concrete type for the tracker
     * calls.
     */
    private final AdData ad;
    private final AdComponent delegate;
    private final AdTrackerHelper tracker;

    ContextAwareAdWrapper(final Context context, final AdData ad, final AdComponent delegate) {
        super(ad);

        contextRef = new WeakReference<>(context);
        this.delegate = delegate;
        this.ad = ad;
        // One helper per wrapper, built with mode 1; NativeVideoAdWrapper builds its helper with
        // 0.
        this.tracker = new AdTrackerHelper(1);
    }

    @Override
    public final View renderView(final View view, final ViewGroup viewGroup, final boolean forceRerender) {

        // Tracking runs before the delegate renders. On a first render, when the delegate has no
        // view yet, only the delegate call below runs.
        final View v = delegate.getView();
        if (v != null) {
            // re-attach tracking to the current view
            tracker.trackView(ad.getContext(), v, ad);
        }

        // pass through
        return delegate.renderView(view, viewGroup, forceRerender);
    }

    @Override
    public final View getView() {
        return delegate.getView();
    }

    @Override
    public final AdComponent.ViewState getViewState() {
        return delegate.getViewState();
    }

    @Override
    public final AdConfig getConfig() {
        return delegate.getConfig();
    }

    @Override
    public final void trackViews(final View... views) {

        try {
            // All inputs are read inside the try. A null config, or a baseAd that is not an
            // AdData, throws into the catch below, and the delegate is still called.
            final Context context = contextRef.get();
            final View v = delegate.getView();
            final AdConfig.ImageConfig imageConfig = delegate.getConfig().imageConfig;
            final AdData adData = (AdData) baseAd;

            // The early return skips tracking for a collected Context, a missing view or a
            // disabled ad, but the finally block still forwards the call.
            if (context == null || v == null || adData.disabled) {
                return;
            }

            // The view is registered twice, in this order: first with the image config, then with
            // the ad's allowRedirect value and the same config.
            tracker.trackViewWithConfig(context, v, adData, imageConfig);
            tracker.trackViewWithOptions(context, v, ad, ad.allowRedirect, imageConfig);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            // The failure is filed with EventManager; the finally block then forwards the call as
            // usual.
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // always pass the call through
            delegate.trackViews(views);
        }
    }

    @Override
    public final void pauseTracking() {
        try {
            final AdData adData = (AdData) baseAd;

            // A disabled ad was never tracked in trackViews, so there is nothing to untrack.
            if (adData.disabled) {
                return;
            }

            tracker.untrackView(contextRef.get(), adData);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // The delegate pauses even when untracking failed or was skipped.
            delegate.pauseTracking();
        }
    }

    @Override
    public final void onEvent(final int code) {
        // Click and other view events need no tracking here and go straight to the delegate.
        delegate.onEvent(code);
    }

    @Override
    public final void onAdEvent(final Context context, final int code) {
        try {
            // Codes other than 0, 1 and 2 do nothing here and only reach the delegate in the
            // finally block.
            switch (code) {
                case 0:
                    // start monitoring
                    try {
                        AdTrackerHelper.startMonitoring(context);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decryptString(""))
                                .append(e.getMessage());
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    break;
                case 1:
                    // stop monitoring
                    try {
                        AdTrackerHelper.stopMonitoring(context);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decryptString(""))
                                .append(e.getMessage());
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    break;
                case 2:
                    try {
                        // Unlike start and stop, which are static helper calls, flushing goes
                        // through this wrapper's own tracker instance.
                        tracker.flushMonitoring(context);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decryptString(""))
                                .append(e.getMessage());
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    break;
            }

        } finally {
            // The delegate sees every code, including unknown ones, after any tracking step has
            // run or failed.
            delegate.onAdEvent(context, code);
        }
    }

    @Override
    public final void release() {
        // Tracking uses delegate.getView() before the delegate is released, so the view is still
        // available. The Context reference is cleared only after the superclass release.
        tracker.trackView(ad.getContext(), delegate.getView(), ad);

        super.release();
        contextRef.clear();
        delegate.release();
    }
}
