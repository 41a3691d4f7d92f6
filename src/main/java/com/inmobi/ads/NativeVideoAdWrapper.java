/*
 * Decorates the AdComponent of a NativeVideoAd with an AdTrackerHelper built with mode 0.
 * trackViews registers the NativeVideoView from the ad's video container. For inline placements
 * whose video asset flag is false, it also registers the delegate's view with the ad's looping
 * setting. Rendering and release re-attach tracking to the delegate's current view, pauseTracking
 * unregisters the ad, and onAdEvent codes 0, 1 and 2 start, stop or flush monitoring. Errors in
 * trackViews, pauseTracking and onAdEvent are reported to EventManager, and the delegate still
 * gets each call from a finally block.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

class NativeVideoAdWrapper extends BaseAdView {

    private static final String EMPTY_STRING = "";
    private final AdData ad;
    /**
     * Taken from the ad's view context and held weakly. Tracking and untracking are skipped once
     * it is collected.
     */
    private final WeakReference<Context> contextRef;
    private final AdComponent delegate;
    private final AdTrackerHelper tracker;

    NativeVideoAdWrapper(final NativeVideoAd ad, final AdComponent delegate) {
        super(ad);

        contextRef = new WeakReference<>(ad.getViewContext());
        this.delegate = delegate;
        this.ad = ad;
        // Built with mode 0, where ContextAwareAdWrapper uses 1.
        this.tracker = new AdTrackerHelper(0);
    }

    @Override
    public final View renderView(final View view, final ViewGroup viewGroup, final boolean forceRerender) {
        // Tracking runs before the delegate renders, so a first render with no delegate view yet
        // only reaches the delegate.
        final View v = delegate.getView();
        if (v != null) {
            // re-attach tracking to the current view
            tracker.trackView(contextRef.get(), v, ad);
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
            final NativeVideoAd adData = (NativeVideoAd) baseAd;
            // The cast throws if the container is not a NativeVideoWrapper; the catch then reports
            // the error and the delegate is still called.
            final NativeVideoWrapper nativeVideoWrapper = (NativeVideoWrapper) adData.getVideoContainerView();
            final Context context = contextRef.get();
            final AdConfig.ImageConfig imageConfig = delegate.getConfig().imageConfig;

            // A collected Context, a missing container or a disabled ad skips all tracking; the
            // finally block still forwards the call.
            if (context == null || nativeVideoWrapper == null || adData.disabled) {
                return;
            }

            final NativeVideoView nativeVideoView = nativeVideoWrapper.getVideoView();

            // The video view is registered before the tag and delegate-view checks, so it is
            // tracked even when the steps below bail out.
            tracker.trackViewWithConfig(context, nativeVideoView, adData, imageConfig);

            final View v = delegate.getView();
            final Object tag = nativeVideoView.getTag();
            // With no asset tag or no delegate view, only the video view stays tracked.
            if (tag == null || v == null) {
                return;
            }

            // The tag must be a VideoAd; any other type throws here and is reported by the catch.
            NativeAsset asset = (VideoAd) tag;

            // only inline placements track the container view
            if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE == adData.renderingProperties.placementType) {
                // The flag is unboxed from the asset's properties. A missing entry throws into the
                // catch, so the delegate view is not tracked.
                if (!(Boolean) asset.properties.get(StringDecoder.decryptString(""))) {
                    // Passes the ad's looping setting in the same position where
                    // ContextAwareAdWrapper passes allowRedirect.
                    tracker.trackViewWithOptions(context, v, ad, ((NativeVideoAd) ad).looping, imageConfig);
                }
            }

        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // always pass the call through
            delegate.trackViews(views);
        }
    }

    @Override
    public final void pauseTracking() {
        try {
            final Context context = contextRef.get();
            NativeVideoAd adData = (NativeVideoAd) baseAd;

            // Unlike ContextAwareAdWrapper, untracking is skipped entirely when the Context has
            // been collected.
            if (adData.disabled || context == null) {
                return;
            }

            tracker.untrackView(context, adData);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            delegate.pauseTracking();
        }
    }

    @Override
    public final void onEvent(final int code) {
        delegate.onEvent(code);
    }

    @Override
    public final void onAdEvent(final Context context, final int code) {
        try {
            // Codes other than 0, 1 and 2 only reach the delegate in the finally block.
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
                        tracker.flushMonitoring(context);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decryptString(""))
                                .append(e.getMessage());
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    break;
            }
        } finally {
            // The delegate sees every code, after any tracking step has run or failed.
            delegate.onAdEvent(context, code);
        }
    }

    @Override
    public final void release() {
        // The tracker uses the context and delegate view before they are cleared or released. The
        // weak reference is cleared only after the superclass release.
        tracker.trackView(contextRef.get(), delegate.getView(), ad);
        super.release();
        contextRef.clear();
        delegate.release();
    }
}
