/*
 * Decorates an AdComponent so that a NativeDisplayTracker from the analytics library follows the
 * delegate's view. trackViews creates the tracker lazily from values in the extras map once it
 * finds a delegate view, image caching enabled, a live Activity and a true flag in extras. From
 * then on, touches are reported through a listener on the view, clicks through onEvent code 4, and
 * pauseTracking stops the tracker. The tracking methods report errors to EventManager and forward
 * the call to the delegate from a finally block. release drops the tracker and the Activity
 * reference before releasing the delegate.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.moat.analytics.mobile.inm.NativeDisplayTracker;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

class MoatDisplayAdWrapper extends BaseAdView {

    /**
     * Held weakly. The tracker needs the Activity's Application, and a collected or cleared
     * Activity disables tracking.
     */
    private final WeakReference<Activity> activityRef;
    private AdComponent delegate;
    /**
     * Supplies the enable flag, placement id and tracking parameters. The values are cast
     * unchecked, so a wrong type throws a ClassCastException into the catch of trackViews.
     */
    private Map<String, Object> extras;
    private final String simpleName = MoatDisplayAdWrapper.class.getSimpleName();

    /**
     * Null until the first qualifying trackViews call, then reused by every later call until
     * release sets it back to null.
     */
    private NativeDisplayTracker nativeTracker;

    MoatDisplayAdWrapper(Activity activity, AdComponent adComponent, Map<String, Object> extras) {
        this.activityRef = new WeakReference<>(activity);
        delegate = adComponent;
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
    public final AdComponent.ViewState getViewState() {
        return delegate.getViewState();
    }

    @Override
    public final void trackViews(final View... clickableViews) {

        try {
            View adView = delegate.getView();
            if (adView != null) {
                Activity activity = activityRef.get();
                // The flag is unboxed from extras. If it is absent, the unboxing throws into the
                // catch, so tracking is skipped but the delegate is still called.
                if (delegate.getConfig().imageConfig.cacheEnabled && activity != null
                        && (Boolean) extras.get(StringDecoder.decryptString(""))) {
                    // start Tracking
                    if (nativeTracker == null) {
                        // create tracker
                        Application application = activity.getApplication();
                        String placementId = (String) extras.get(StringDecoder.decryptString(""));
                        // The parameter map is built from two decoded strings plus two JSONArrays
                        // and a JSONObject taken from extras; one more string entry from extras is
                        // added next.
                        Map paramMap = AdLoader2.ParamMapParser.buildParamMap(StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                                (JSONArray) extras.get(StringDecoder.decryptString("")),
                                (JSONArray) extras.get(StringDecoder.decryptString("")),
                                (JSONObject) extras.get(StringDecoder.decryptString("")));
                        paramMap.put(StringDecoder.decryptString(""), (String) extras.get(StringDecoder.decryptString("")));
                        // The tracker is bound to the view present at creation. Later calls reuse
                        // it without rebuilding, even if the delegate's view has changed.
                        nativeTracker = MoatTrackerFactory.createNativeDisplayTracker2(application, placementId, adView, paramMap);
                    }

                    // A new listener is installed on each qualifying call and replaces any earlier
                    // one on the view.
                    adView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View v, MotionEvent event) {
                            nativeTracker.reportUserInteractionEvent(NativeDisplayTracker.MoatUserInteractionType.TOUCH);
                            new StringBuilder(StringDecoder.decryptString(""))
                                    .append(nativeTracker.hashCode()).append(StringDecoder.decryptString(""));
                            // Returning false leaves the touch unconsumed, so the view's normal
                            // touch handling and clicks still run.
                            return false;
                        }
                    });

                    // Called on every qualifying trackViews call, not only the one that created
                    // the tracker.
                    nativeTracker.startTracking();
                    new StringBuilder(StringDecoder.decryptString(""))
                            .append(extras.get(StringDecoder.decryptString("")));
                }
                // Returning inside the try still runs the finally block, so the delegate gets the
                // call on this path too.
                return;
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
            // The finally block runs before this return, so the delegate is called even after a
            // failure.
            return;
        } finally {
            // always pass the call through
            delegate.trackViews(clickableViews);
        }

    }

    @Override
    public final void pauseTracking() {
        try {
            // No tracker exists until trackViews has created one, so there may be nothing to stop.
            if (null != nativeTracker) {
                nativeTracker.stopTracking();
                new StringBuilder(StringDecoder.decryptString(""))
                        .append(extras.get(StringDecoder.decryptString("")));
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // always pass the call through
            delegate.pauseTracking();
        }
    }

    @Override
    public final void onEvent(int type) {
        try {
            // 4 is a click on the ad
            if (4 == type) {
                // The inner catch keeps a reporting failure from skipping straight to the finally
                // block unreported.
                try {
                    nativeTracker.reportUserInteractionEvent(NativeDisplayTracker.MoatUserInteractionType.CLICK);
                    new StringBuilder(StringDecoder.decryptString(""))
                            .append(nativeTracker.hashCode()).append(StringDecoder.decryptString(""));
                } catch (Exception e) {
                    new StringBuilder(StringDecoder.decryptString(""))
                            .append(e.getMessage());
                    EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                }
            }
        } finally {
            // always pass the call through
            delegate.onEvent(type);
        }
    }


    @Override
    public final void onAdEvent(Context context, int code) {
        // Ad lifecycle codes are not tracked by this wrapper and go straight to the delegate.
        delegate.onAdEvent(context, code);
    }

    @Override
    public final void release() {
        // Dropping the tracker and clearing the Activity means a later trackViews finds no
        // Activity and skips tracking.
        nativeTracker = null;
        activityRef.clear();
        super.release();
        delegate.release();
    }
}
