/*
 * Loads, binds and tears down Audience Network native ads through three cooperating types. load
 * builds a FacebookNativeAdLoader, which creates the NativeAd in logRequest and registers a
 * listener and calls loadAd in onStart, so logRequest must run before onStart. On success the
 * loader hands the ad to buildResult, which creates a FacebookNativeAdHolder and keeps it so later
 * SDK callbacks can pause or resume it. The holder fills text fields, attaches media, icon and
 * AdChoices views, and registers clickable views. After each logged impression, the loader uses
 * fields on the holder to lay an inert overlay over the bound view for an interval read from
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.List;

import org.json.JSONException;

public class FacebookNativeAdAdapter extends MediationAdapter {
    private static final String LOG_TAG = StringDecoder.decryptString("");
    /**
     * Replaced on every load call, so only the most recent loader is referenced here.
     */
    private FacebookNativeAdLoader nativeLoader;

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) throws JSONException {
        // load expects a Request config and a PresenterListener callback; any other types fail
        // these casts with ClassCastException.
        Request request = (Request) adConfig;
        PresenterListener listener = (PresenterListener) callback;
        nativeLoader = new FacebookNativeAdLoader(context, request, listener);
        nativeLoader.start();
    }

    @Override
    public final void initialize(Context applicationContext) {
        super.initialize(applicationContext);
        // Registers the extractor class under a key so AdInfoParser can create it for this
        // network's ads, then starts the SDK through the shared once-only flag.
        AdInfoParser.parsers.put(StringDecoder.decryptString(""), FacebookNativeAdExtractor.class);
        FacebookAdsInitializer.initialize(applicationContext);
    }

    @Override
    public final String getSdkName() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final String getSdkVersion() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final boolean isAvailable() {
        try {
            // Class.forName throws rather than returning null when the class is missing, so the
            // catch is what yields false; any Throwable, including linkage errors, counts as
            // unavailable.
            if (Class.forName(StringDecoder.decryptString("")) != null) return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Presents one loaded NativeAd: copies its text into the shared builder, binds SDK views, and
     * carries the overlay state that the loader's impression callback reads and writes.
     */
    static final class FacebookNativeAdHolder extends BasePresenter {
        private static final String TAG = StringDecoder.decryptString("");
        private NativeAd nativeAd;
        private MediaView mediaView;
        private AdIconView iconView;
        Context context;
        /**
         * Overlay view, its pending add task, the time of the last impression and a main-thread
         * handler; all are set from the loader's impression callback, and the handler's queue is
         * cleared in onLoad.
         */
        View clickOverlay = null;
        long lastImpressionTime = 0;
        Runnable overlayRunnable = null;
        Handler handler = new Handler(Looper.getMainLooper());

        public FacebookNativeAdHolder(Context context, BaseLoader<NativeAd> loader, NativeAd ad) {
            super(context, loader, ad);
            this.nativeAd = ad;
            this.context = context;
        }

        @Override
        public final void onResult(Object obj) {
            NativeAd ad = (NativeAd) obj;
            // Passes the SDK's call-to-action, body and headline to the builder, with
            // withIcon(false) and required(true) as fixed options.
            Builder.builder(this).callToAction(ad.getAdCallToAction()).body(ad.getAdBodyText()).headline(ad.getAdHeadline()).withIcon(false).required(true).build();
        }

        @Override
        public final void onBind(AdViewBinding viewHolder, List views) {
            try {
                // A MediaView is created only when the binding offers a main-image slot; otherwise
                // mediaView keeps its prior value, which is null on a first bind, and is passed
                // that way to registerViewForInteraction.
                if (viewHolder.mainImageListener != null) {
                    mediaView = new MediaView(context);
                    viewHolder.mainImageListener.attach(mediaView, viewHolder, null);
                }

                // The AdChoices container is emptied, given a fresh AdChoicesView for this ad,
                // and, when it is a FrameLayout, the badge is pinned to the end edge.
                if (viewHolder.adChoicesContainer != null && viewHolder.adChoicesContainer instanceof ViewGroup) {
                    viewHolder.adChoicesContainer.removeAllViews();
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);

                    if (viewHolder.adChoicesContainer != null) {
                        final ViewGroup viewGroup = viewHolder.adChoicesContainer;
                        viewGroup.removeAllViews();
                        viewGroup.addView(adChoicesView);

                        if (viewGroup instanceof FrameLayout) {
                            // The cast holds because FrameLayout.addView without params assigns
                            // FrameLayout.LayoutParams generated by the parent.
                            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
                            p.gravity = Gravity.END;
                            viewHolder.adChoicesContainer.requestLayout();
                        }
                    }
                }

                if (viewHolder.iconContainer != null) {
                    iconView = new AdIconView(context);
                    viewHolder.iconContainer.attach(iconView, viewHolder, null);
                }

                // Clickable views are chosen in order: the caller's list, then views gathered by
                // ViewCollector for this placement, then every view from the binding. For example,
                // a null list with nothing collected falls through to viewHolder.getViews().
                if (views == null || views.isEmpty()) {
                    views = ViewCollector.collectViews(context, viewHolder, 0, ((Request) baseRequest).placementId);
                }

                List<View> clickableViews;
                if (views == null || views.isEmpty()) {
                    clickableViews = viewHolder.getViews();
                } else {
                    clickableViews = views;
                }

                // Hands the root view, media and icon views and the clickable list to the SDK,
                // which then tracks impressions and clicks on them; any exception during binding
                // is swallowed, leaving the ad partly bound.
                nativeAd.registerViewForInteraction(viewHolder.view, mediaView, iconView, clickableViews);

            } catch (Exception e) {

            }
        }

        /**
         * Returns the highest elevation among the parent's direct children, so an overlay set to
         * it is not drawn beneath them. It returns 0 below API 21, for a null parent or for no
         * children. For example, children at 2f, 6f and 4f give 6f.
         */
        static float getMaxElevation(ViewGroup parent) {
            float maxElevation = 0;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent != null && parent.getChildCount() > 0) {
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View v = parent.getChildAt(i);
                        float elevation = v.getElevation();
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
            } catch (Exception e) {

            }
            return maxElevation;
        }

        @Override
        public final void onLoad() {
            // Clearing the listener before destroy stops further SDK callbacks, and emptying the
            // handler queue cancels a pending timed overlay removal.
            if (nativeAd != null) {
                nativeAd.setAdListener(null);
                nativeAd.destroy();
            }

            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drives one native ad request: builds the NativeAd, maps SDK callbacks to finish, onResponse,
     * pause and resume, and runs the post-impression overlay.
     */
    static final class FacebookNativeAdLoader extends BaseLoader {
        private static final String TAG = StringDecoder.decryptString("");
        private NativeAd nativeAd;
        private Request placement;
        private FacebookNativeAdHolder holder;
        private Context context;

        public FacebookNativeAdLoader(Context context, Request placement, PresenterListener listener) {
            super(context, placement, listener);
            this.placement = placement;
            this.context = context;
        }

        @Override
        public final void logRequest() {
            super.logRequest();
            // Creates the NativeAd for this placement; onStart dereferences this field, so this
            // step has to happen first.
            nativeAd = new NativeAd(context, placement.getPlacementId());
        }

        @Override
        public final void onStart() {
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public final void onAdClicked(Ad adEvent) {
                    // holder is null until buildResult runs, so clicks before a result exist are
                    // ignored.
                    if (holder != null)
                        holder.resume();
                }

                @Override
                public final void onError(Ad adEvent, AdError error) {
                    // Maps SDK codes 1000, 1001, 1002, 2000 and 2001 to network, no-fill,
                    // too-frequent, server and internal errors; anything else stays GENERIC_ERROR.
                    // Each path calls finish exactly once: for example, 1001 breaks out and
                    // reaches the final finish with NO_FILL, while 3001 takes default and finishes
                    // with GENERIC_ERROR.
                    AdError2 adError2 = AdError2.GENERIC_ERROR;

                    switch (error.getErrorCode()) {
                        case 1002:
                            adError2 = AdError2.LOAD_TOO_FREQUENTLY;
                            break;
                        case 1001:
                            adError2 = AdError2.NO_FILL;
                            break;
                        case 1000:
                            adError2 = AdError2.NETWORK_ERROR;
                            break;
                        case 2001:
                            adError2 = AdError2.INTERNAL_ERROR;
                            finish(adError2);
                            return;
                        case 2000:
                            adError2 = AdError2.SERVER_ERROR;
                            finish(adError2);
                            return;
                        default:
                            finish(adError2);
                            return;

                    }

                    finish(adError2);
                }

                @Override
                public final void onLoggingImpression(Ad adEvent) {
                    // Each impression pauses the holder before any overlay work, so the pause
                    // happens even when no overlay follows.
                    if (holder != null) {
                        holder.pause();
                        FacebookNativeAdHolder holder2 = holder;
                        View view = FacebookNativeAdLoader.this.holder.boundView.view;
                        if (view != null) {
                            // The interval comes from preferences under a key built from the
                            // placement id. The default 0 skips the overlay, and any negative
                            // value becomes 1000 ms. For example, -5 gives a one-second overlay
                            // and 3000 gives three seconds.
                            long interval = AppPreferences.getInstance(holder2.context).getLong(((Request) holder2.baseRequest).placementId + StringDecoder.decryptString(""), 0L);
                            if (interval < 0) interval = 1000;
                            if (interval > 0) {
                                // Covers the ad with an overlay that swallows clicks for the configured interval
                                holder2.lastImpressionTime = System.currentTimeMillis();
                                // The bound root view is used as a ViewGroup so the overlay can be
                                // added to it as a child.
                                final ViewGroup parent = (ViewGroup) view;
                                float maxElevation = 0;
                                try {
                                    // An overlay from an earlier impression is disabled, removed
                                    // from this parent and from any other parent, and its
                                    // elevation is kept for the replacement.
                                    if (holder2.clickOverlay != null) {
                                        holder2.clickOverlay.setClickable(false);
                                        parent.removeView(holder2.clickOverlay);
                                        if (holder2.clickOverlay.getParent() != null) {
                                            ((ViewGroup) holder2.clickOverlay.getParent()).removeView(holder2.clickOverlay);
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            maxElevation = holder2.clickOverlay.getElevation();
                                        }
                                    }
                                    holder2.clickOverlay = new View(holder2.context);
                                    // With no earlier overlay the elevation is still 0, so it is
                                    // taken from the tallest child instead, keeping the new
                                    // overlay on top.
                                    if (maxElevation == 0) {
                                        maxElevation = FacebookNativeAdHolder.getMaxElevation(parent);
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        holder2.clickOverlay.setElevation(maxElevation);
                                    }
                                    // Setting a click listener makes the overlay clickable, so it
                                    // consumes taps that would otherwise reach the ad views
                                    // beneath it; the listener itself does nothing.
                                    holder2.clickOverlay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {

                                        }
                                    });

                                    if (holder2.clickOverlay != null) {
                                        // Cancels an add task still queued from a previous
                                        // impression, so only the newest overlay is added.
                                        if (holder2.overlayRunnable != null) {
                                            parent.removeCallbacks(holder2.overlayRunnable);
                                        }

                                        // Removes then re-adds the overlay only if it has no
                                        // parent. An unmeasured parent, with width or height 0,
                                        // gets the root view's own layout params; otherwise the
                                        // overlay is sized exactly to the parent. For example, a
                                        // 1080×400 parent gives a 1080×400 overlay.
                                        holder2.overlayRunnable = new Runnable() {
                                            public final void run() {
                                                if (holder2.clickOverlay != null) {
                                                    parent.removeView(holder2.clickOverlay);

                                                    if (holder2.clickOverlay.getParent() == null) {
                                                        try {
                                                            if (parent.getWidth() == 0 || parent.getHeight() == 0) {
                                                                parent.addView(holder2.clickOverlay, view.getLayoutParams());
                                                            } else {
                                                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(parent.getWidth(), parent.getHeight());
                                                                parent.addView(holder2.clickOverlay, params);
                                                            }
                                                        } catch (Throwable th) {

                                                        }
                                                    }
                                                }
                                            }
                                        };

                                        // Posting through the view's queue runs the add on the UI
                                        // thread after the current callback returns.
                                        parent.post(holder2.overlayRunnable);
                                    }
                                    // Drops earlier removal timers so a previous impression's
                                    // timer cannot strip the new overlay early.
                                    holder2.handler.removeCallbacksAndMessages(null);

                                    // Removes the overlay after the interval, which ends the
                                    // no-click window.
                                    holder2.handler.postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (parent != null && holder2.clickOverlay != null) {
                                                parent.removeView(holder2.clickOverlay);
                                            }
                                        }
                                    }, interval);
                                } catch (Exception e) {

                                    // If any overlay step throws, pending timers and the queued
                                    // add are cancelled and the overlay is removed, so the ad is
                                    // not left covered.
                                    if (holder2.handler != null) {
                                        holder2.handler.removeCallbacksAndMessages(null);
                                    }

                                    if (parent != null) {
                                        if (holder2.clickOverlay != null)
                                            parent.removeView(holder2.clickOverlay);
                                        if (holder2.overlayRunnable != null)
                                            parent.removeCallbacks(holder2.overlayRunnable);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onAdLoaded(Ad adEvent) {
                    // A null ad is reported as GENERIC_ERROR. Otherwise the NativeAd stored by
                    // logRequest, not the callback argument, is passed to onResponse.
                    if (adEvent == null) {
                        AdError2 error = AdError2.GENERIC_ERROR;
                        finish(error);
                        return;
                    }

                    onResponse(nativeAd);
                }

                @Override
                public final void onMediaDownloaded(Ad adEvent) {

                }
            });

            // The listener is registered before loadAd, so no load callback is missed.
            nativeAd.loadAd();
        }

        @Override
        public final void onStop() {

        }

        @Override
        public final BasePresenter buildResult(Object loader) {
            NativeAd ad = (NativeAd) loader;
            // Keeps the holder so the listener's click and impression callbacks can reach it.
            holder = new FacebookNativeAdHolder(context, this, ad);
            return holder;
        }
    }
}
