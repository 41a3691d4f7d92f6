/*
 * Connects an ad data container to the view builder that draws its items. The constructor creates
 * the builder with three listeners, one for position changes, one for clicks and one for video
 * events. Each listener drops its event once the controller is destroyed and otherwise forwards it
 * to the container; the video listener acts only when the container is a native video ad.
 * createView binds a fresh or recycled view, either deferred or at once, and points that view back
 * at the container. A timer event for a fullscreen asset whose height is 1 tells the container
 * that its timer expired.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.rendering.RenderView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class NativeAdController
        extends AdComponent.ViewState
        implements AdViewBuilder.TimerListener {
    private static final String EMPTY_STRING = "";

    /**
     * The listener forwarding position changes
     */
    @NonNull
    private final AdViewBuilder.PositionListener
            viewListener =
            new AdViewBuilder.PositionListener() {
                @Override
                public void onPositionChanged(final int tag,
                                              @NonNull final NativeAsset trackedAd) {
                    // Every callback checks this first, so events that arrive after destroy are
                    // dropped instead of reaching the container.
                    if (isDestroyed()) {
                        return;
                    }

                    adContainer.onPositionChanged(tag, trackedAd);
                }
            };

    /**
     * The listener to be used for tracking clicks
     */
    @NonNull
    private final AdViewBuilder.ClickListener
            clickListener =
            new AdViewBuilder.ClickListener() {
                @Override
                public void onViewClicked(@NonNull final View view,
                                          @NonNull final NativeAsset trackedAd) {
                    if (isDestroyed()) {
                        return;
                    }

                    // The click is reported before the asset update, with false passed as the
                    // update's second argument.
                    adContainer.onViewClicked(view, trackedAd);
                    adContainer.onAssetUpdated(trackedAd, false);
                }
            };

    private final VideoEventListener videoListener =
            new VideoEventListener() {
                @Override
                public void registerVideoView(@NonNull NativeVideoView videoView) {
                    if (isDestroyed()) {
                        return;
                    }
                    // Only a native video container takes part; with any other container type the
                    // view is left unregistered.
                    if (adContainer instanceof NativeVideoAd) {
                        final NativeVideoAd ready =
                                (NativeVideoAd) adContainer;
                        videoView.setIsLockScreen(ready.lockScreen);

                        // Requires the video view to sit directly inside a NativeVideoWrapper;
                        // otherwise the cast throws a ClassCastException.
                        final NativeVideoWrapper wrapper =
                                (NativeVideoWrapper) videoView.getParent();

                        // Held weakly, so this reference alone doesn't keep the wrapper and its
                        // views alive.
                        ready.videoWrapperRef = new WeakReference<NativeVideoWrapper>(wrapper);

                        final NativeVideoController videoController =
                                wrapper.getVideoView().getMediaController();

                        // A wrapper without a media controller is still recorded; only the
                        // controller link is skipped.
                        if (videoController != null) {
                            videoController.setVideoAd(ready);
                        }
                    }
                }

                @Override
                public void onQuartileCompleted(@NonNull VideoAd ad, int progress) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoProgress(ad, progress);
                    }
                }

                @Override
                public void onVideoStart() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoStart();
                    }
                }

                @Override
                public void onVideoViewable(@NonNull VideoAd ad) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        final NativeVideoAd video =
                                (NativeVideoAd) adContainer;

                        // Once the video has finished, further viewability events are ignored.
                        if (video.finished) {
                            return; // Ignore this event
                        }

                        // For inline placement only: each branch fires when one integer property
                        // is above 0 and another is 0, one leading to fullscreen and the other to
                        // an inline state change, and any other pair of values does neither.
                        if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE == video.renderingProperties.placementType) {
                            if ((Integer) ad.properties.get(StringDecoder.decryptString("")) > 0 && (Integer) ad.properties.get(StringDecoder.decryptString("")) == 0) {
                                video.onVideoFullscreen(ad);
                            }

                            if ((Integer) ad.properties.get(StringDecoder.decryptString("")) == 0 && (Integer) ad.properties.get(StringDecoder.decryptString("")) > 0) {
                                video.onInlineVideoStateChanged(ad);
                            }
                        }

                        // This boolean property acts as a latch that is set before the events
                        // fire, so viewability event 6 and the event after it go out at most once
                        // per asset.
                        if (!(Boolean) ad.properties.get(StringDecoder.decryptString(""))) {
                            ad.properties.put(StringDecoder.decryptString(""), true);
                            video.getViewableAd().onEvent(6);
                            // A failure while building or sending the follow-up event is caught
                            // and doesn't escape the callback; the latch stays set either way.
                            try {
                                final Map<String, Object> map = new HashMap<>();
                                final String key = StringDecoder.decryptString("");
                                map.put(key, StringDecoder.decryptString(""));
                                video.onEvent(StringDecoder.decryptString(""), map);
                            } catch (Exception exception) {
                                new StringBuilder(StringDecoder.decryptString(""))
                                        .append(exception.getMessage())
                                        .append(StringDecoder.decryptString(""));
                            }
                        }
                    }
                }

                @Override
                public void onVideoPause(@NonNull VideoAd ad) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoPause(ad);
                    }
                }

                @Override
                public void onVideoResume(@NonNull VideoAd ad) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoResume(ad);
                    }
                }

                @Override
                public void onVideoFullscreen(@NonNull VideoAd ad) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        final NativeVideoAd video =
                                (NativeVideoAd) adContainer;

                        // Unless this boolean property is already true, entering fullscreen stops
                        // the container's timer and, when there is one, its session timer.
                        if (!(Boolean) ad.properties.get(StringDecoder.decryptString(""))) {
                            video.stopTimer();

                            final AdData.SessionTimer sessionTimer =
                                    video.getSessionTimer();

                            if (sessionTimer != null) {
                                sessionTimer.stop();
                            }
                        }

                        // Only a fullscreen placement is told about the entry; VideoAd extends
                        // NativeAsset, so the cast always succeeds.
                        if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN ==
                                video.renderingProperties.placementType) {
                            video.onFullscreenEntered((NativeAsset) ad);
                        }
                    }
                }

                @Override
                public void onVideoSeek(@NonNull VideoAd ad, int progress) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoSeek(ad, progress);
                    }
                }

                @Override
                public void onVideoCompleted(@NonNull VideoAd ad) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (adContainer instanceof NativeVideoAd) {
                        ((NativeVideoAd) adContainer).onVideoEnd(ad);
                    }
                }
            };

    /**
     * The {@link AdData} associated with this rendering
     */
    @NonNull
    private final AdData adContainer;

    @NonNull
    final AdViewBuilder adView;

    /**
     * Cons
     *
     * @param context   Context
     * @param config    Ad configuration
     * @param container AdData container
     * @param viewable  Ad items
     */
    public NativeAdController(@NonNull final Context context,
                              @NonNull final AdConfig config,
                              @NonNull final AdData container,
                              @NonNull final AdItemList viewable) {
        // Set before the builder is created, because the builder's constructor receives it.
        this.adContainer = container;

        // Wrap our assets
        this.adView = new AdViewBuilder(context, config,
                this.adContainer, viewable, this.viewListener, this.clickListener, this);

        // The view factory is prepared with the container's data model before any view is bound.
        NativeViewFactory.prepare(this.adContainer.getDataModel());

        this.adView.videoEventListener = this.videoListener;
    }

    @NonNull
    @Override
    public final View createView(@Nullable final View cache,
                                 @NonNull final ViewGroup container, final boolean mutable,
                                 @Nullable final RenderView rendered) {
        final AdNativeView view;

        // Reuse the tagged view inside the cached view, if any
        if (cache == null) {
            // mutable chooses the deferred bind; otherwise the view is bound at once.
            if (mutable) {
                view = this.adView.bindViewDeferred(null,
                        container, rendered);
            } else {
                view = this.adView.bindView(null, container, rendered);
            }
        } else {
            final View reused = cache.findViewWithTag(StringDecoder.decryptString(""));

            // If the cache doesn't contain the tagged view, it is treated like no cache and a
            // fresh view is bound.
            if (reused != null) {
                // The cast relies on the tagged child being an AdNativeView, like the views this
                // method tags before returning them.
                final AdNativeView recycled =
                        (AdNativeView) reused;

                if (mutable) {
                    view = this.adView.bindViewDeferred(recycled,
                            container, rendered);
                } else {
                    view = this.adView.bindView(recycled, container, rendered);
                }
            } else {
                if (mutable) {
                    view = this.adView.bindViewDeferred(null,
                            container, rendered);
                } else {
                    view = this.adView.bindView(null, container, rendered);
                }
            }
        }

        // Held weakly, so the returned view doesn't keep the container alive by itself.
        view.containerRef = new WeakReference<>(this.adContainer);
        // The view is tagged before it is returned; the cache branch above finds reusable views by
        // tag.
        view.setTag(StringDecoder.decryptString(""));

        return (View) view;
    }

    @Override
    public final void destroy() {
        this.adView.destroy();

        super.destroy();
    }

    @Override
    public final void onTimerEvent(@NonNull FullscreenAd ad) {
        // Only an asset whose height is 1 expires the container's timer; any other height is
        // ignored.
        if (ad.height == 1) {
            this.adContainer.onTimerExpired();
        }
    }
}
