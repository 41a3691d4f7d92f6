/*
 * Builds the Android view tree for a native ad from an AdItemList spec. bindView or
 * bindViewDeferred prepares a root view, either newly created or recycled, and then buildChildren
 * walks each AdGroup recursively. For each asset it creates a view through NativeViewFactory and
 * sets layout parameters, click handling, attach-time tracking and timed visibility. Some asset
 * kinds need more wiring: scrollable containers get an adapter, videos get a media player, sizing
 * and listeners, timers get a timer listener, and render views get the ad's identifiers. The
 * destroyed flag set by destroy cancels a pending deferred build, and position is shared with the
 * scrollable container to choose gravity.
 */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.rendering.RenderView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import unnamed.StringDecoder;

final class AdViewBuilder implements NativeScrollableContainer.GravityResolver {
    static final String logTag = "";
    /**
     * Holds the animations started when tracked views attach; detach removes a view's animators
     * from it again.
     */
    final NativeAnimator tracker;
    /**
     * Index of the selected child of the spec. onPositionSelected updates it, while getGravity
     * reads it and buildChildren reads it when binding a container.
     */
    int position = 0;
    /**
     * May be null. The video listener classes read this field when each event fires, and each one
     * checks it for null first, so a listener assigned after the build is still used.
     */
    VideoEventListener videoEventListener;
    NativeViewFactory viewFactory;
    TimerListener timerListener;
    /**
     * Weak, so the builder does not keep the context alive; after destroy clears it, getContext
     * returns null.
     */
    private final WeakReference<Context> contextRef;
    private final AdData adData;
    private final AdItemList adSpec;
    private PositionListener positionListener;
    private ClickListener clickListener;
    private ContainerRenderer containerRenderer;
    private RenderView renderView;
    private boolean destroyed = false;
    private final AdConfig placement;
    /**
     * A single static handler on the main looper, shared by all builders. It runs deferred child
     * builds and the delayed show and hide tasks.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    AdViewBuilder(Context context, AdConfig place, AdData data, AdItemList spec, PositionListener pl, ClickListener cl, TimerListener timerListener) {
        this.contextRef = new WeakReference<>(context);
        this.adData = data;
        this.adSpec = spec;
        this.positionListener = pl;
        this.clickListener = cl;
        this.timerListener = timerListener;
        this.tracker = new NativeAnimator();
        this.placement = place;
        this.viewFactory = NativeViewFactory.getInstance(context);
    }

    public final Context getContext() {
        return this.contextRef.get();
    }

    /**
     * Builds the children synchronously on the calling thread. If the builder is already
     * destroyed, only the prepared root is returned, with no children.
     */
    public final AdNativeView bindView(AdNativeView view, ViewGroup parent, RenderView renderView) {
        this.renderView = renderView;
        AdNativeView nativeView = this.prepareView(view, parent);
        if (!this.destroyed) {
            this.buildChildren(nativeView, this.adSpec.rootNode);
        }
        return nativeView;
    }

    /**
     * Returns the prepared root at once and fills it later on the main thread. destroyed is read
     * when the Runnable runs, so a destroy() in between leaves the root empty.
     */
    final AdNativeView bindViewDeferred(AdNativeView view, final ViewGroup parent, RenderView renderView) {
        this.renderView = renderView;
        final AdNativeView t = this.prepareView(view, parent);
        mainHandler.post(new Runnable() {
            public final void run() {
                if (!AdViewBuilder.this.destroyed) {
                    AdViewBuilder.this.buildChildren(t, AdViewBuilder.this.adSpec.rootNode);
                }
            }
        });
        return t;
    }

    /**
     * With a null view, a new root comes from the factory. With a given view, that view is reused:
     * it is detached from its old parent, its children go back to the factory, and the root style
     * is reapplied. In both cases the reference width is updated and layout params are made for
     * the new parent.
     */
    private AdNativeView prepareView(AdNativeView view, ViewGroup parent) {
        AdNativeView nativeView = view;
        if (view == null) {
            nativeView = (AdNativeView) this.viewFactory.createView(this.getContext(), this.adSpec.rootNode, this.placement);
        }
        if (nativeView != null && view != null) {
            ViewParent vp = nativeView.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(nativeView);
            }
            NativeViewFactory factory = this.viewFactory;
            // Walks from the last child down, so removing index i never shifts the indices still
            // to be visited.
            for (int i = nativeView.getChildCount() - 1; i >= 0; i--) {
                View v = nativeView.getChildAt(i);
                nativeView.removeViewAt(i);
                factory.recycleView(v);
            }
            NativeViewFactory.applyStyle(nativeView, this.adSpec.rootNode.layout);
        }
        NativeViewFactory.updateReferenceWidth(this.adSpec.rootNode.layout.size.x);
        nativeView.setLayoutParams(NativeViewFactory.createLayoutParams(this.adSpec.rootNode, parent));
        return nativeView;
    }

    /**
     * Returns null when the factory cannot create a view for the group; layout params are set only
     * on a non-null view.
     */
    public final ViewGroup createLayout(ViewGroup parent, AdGroup group) {
        final ViewGroup rv = (ViewGroup) this.viewFactory.createView(this.getContext(), group, this.placement);
        if (rv != null) {
            rv.setLayoutParams(NativeViewFactory.createLayoutParams(group, parent));
        }
        return rv;
    }

    /**
     * Stores the index, tells the position listener which child is now selected, and returns the
     * gravity for that index. For example, index 0 returns the start gravity.
     */
    @Override
    public final int onPositionSelected(int index) {
        this.position = index;
        this.positionListener.onPositionChanged(index, this.adSpec.getChild(index));
        return this.getGravity();
    }

    /**
     * When the animator builds no animations (null), a listener is added only if the asset has a
     * creative-view tracker; otherwise the method returns without tracking.
     */
    private void attachTracking(final View view, final NativeAsset asset) {
        List<NativeAnimator.AnimationEntry> animationList = this.tracker.buildAnimators(view, asset);
        if (animationList == null) {
            NativeTracker.TrackerEventType event = NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW;
            boolean hasEventForKey = false;
            Iterator iterator = asset.trackers.iterator();

            while(iterator.hasNext()) {
                NativeTracker tracker = (NativeTracker)iterator.next();
                if (event == tracker.eventType) {
                    hasEventForKey = true;
                    break;
                }
            }

            if (!hasEventForKey) {
                return;
            }
        }

        final List<NativeAnimator.AnimationEntry> animators = animationList;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public final void onViewAttachedToWindow(View v) {
                AdViewBuilder.this.tracker.startAnimations(animators);
                // Fires trackers with parameters built from the data model's matching asset, and
                // falls back to this asset when the model has none.
                NativeAsset asset1 = AdData.findAsset(AdViewBuilder.this.adData.getDataModel(), asset);
                asset.fireTrackers(NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW, AdViewBuilder.this.adData.buildTrackerParams(asset1 == null ? asset : asset1));
            }

            public final void onViewDetachedFromWindow(View v) {
                // The listener removes itself on the first detach, so a later re-attach neither
                // starts animations nor fires creative-view trackers again.
                v.removeOnAttachStateChangeListener(this);
                NativeAnimator tracker = AdViewBuilder.this.tracker;

                List<NativeAnimator.AnimationEntry> childAnimators = animators;
                if (childAnimators == null) {
                    return;
                }

                for (NativeAnimator.AnimationEntry animator : childAnimators) {
                    animator.animator.cancel();
                }

                tracker.animations.removeAll(childAnimators);
            }
        });
    }

    /**
     * Fills parent with one view per asset of group and returns parent itself. Group-type assets
     * recurse, and any asset whose view cannot be made is skipped without an error.
     */
    final ViewGroup buildChildren(final ViewGroup parent, AdGroup group) {
        // The group's own view gets a click listener first, and only if the group is marked
        // required.
        this.setClickListener(group, parent);
        for (final NativeAsset asset : group) {
            if (StringDecoder.decode("") == asset.url) {
                if (asset.logName.equalsIgnoreCase(StringDecoder.decode(""))) {
                    NativeScrollableContainer container = (NativeScrollableContainer)this.viewFactory.createView(this.getContext(), asset, this.placement);
                    if (container != null) {
                        // The adapter is kept so destroy can release it; a later container in the
                        // same build replaces the field.
                        this.containerRenderer = AdAdapterFactory.createAdapter(container.getType(), this.adSpec, this);
                        if (this.containerRenderer != null) {
                            container.bindContent((AdGroup)asset, this.containerRenderer, this.position, this.getGravity(), this);
                            container.setLayoutParams(NativeViewFactory.createLayoutParams(asset, parent));
                            this.attachTracking(container, asset);
                            parent.addView(container);
                        }
                    }
                } else {
                    ViewGroup viewGroup = (ViewGroup)this.viewFactory.createView(this.getContext(), asset, this.placement);
                    if (viewGroup != null) {
                        // The recursive call returns the same viewGroup it was given, now filled
                        // with its children.
                        ViewGroup rv = this.buildChildren(viewGroup, (AdGroup)asset);
                        rv.setLayoutParams(NativeViewFactory.createLayoutParams(asset, parent));
                        this.attachTracking(rv, asset);
                        parent.addView(rv);
                    }
                }
                // Group-type assets are complete at this point, so the leaf handling below is
                // skipped for them.
                continue;
            }

            View v = null;
            if (StringDecoder.decode("").equals(asset.url)) {
                // For this asset kind, a pending request reuses the supplied renderView after
                // detaching it from any earlier parent. renderView is then nulled, so only the
                // first such asset receives it; other assets of this kind may be skipped by their
                // adType.
                AdRequestTask position = (AdRequestTask)asset;
                if (position.isPending && this.renderView != null) {
                    v = this.renderView;
                    if (v.getParent() != null) {
                        ((ViewGroup)v.getParent()).removeView(v);
                    }

                    this.renderView = null;
                } else if (StringDecoder.decode("").equals(position.adType)) {
                    continue;
                }
            } else if (StringDecoder.decode("").equals(asset.url) && asset.value == null) {
                continue;
            }

            if (v == null) {
                v = this.viewFactory.createView(this.getContext(), asset, this.placement);
            }

            // The factory may return null for an asset; such assets are skipped silently.
            if (v == null) {
                continue;
            }

            // The delayed tasks hold the view weakly and do nothing if it has been collected by
            // the time they run.
            final WeakReference<View> viewRef = new WeakReference<>(v);
            // priority and width are read as seconds, and -1 disables each one. A priority of 2
            // hides the view now and shows it after 2000 ms. Otherwise, a width of 5 hides the
            // view after 5000 ms; only one of the two is applied.
            if (asset.priority != -1) {
                v.setVisibility(View.INVISIBLE);
                mainHandler.postDelayed(new Runnable() {
                    public final void run() {
                        View v = (View)viewRef.get();
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }, (long)(asset.priority * 1000));
            } else if (asset.width != -1) {
                mainHandler.postDelayed(new Runnable() {
                    public final void run() {
                        View v = (View)viewRef.get();
                        if (v != null) {
                            v.setVisibility(View.INVISIBLE);
                        }
                    }
                }, (long)(asset.width * 1000));
            }

            // Tracking is registered before addView, so an attach caused by adding the view to a
            // parent that is already attached is still seen.
            v.setLayoutParams(NativeViewFactory.createLayoutParams(asset, parent));
            this.attachTracking(v, asset);
            parent.addView(v);
            // Video assets get their media player wired here, before the click listener and before
            // the sizing further down.
            if (Build.VERSION.SDK_INT >= 15 && StringDecoder.decode("") == asset.url) {
                final VideoAd ad = (VideoAd)asset;
                NativeVideoWrapper vv = (NativeVideoWrapper)v;
                NativeVideoView videoView = vv.getVideoView();
                if (Build.VERSION.SDK_INT >= 15) {
                    AdGroup parentGroup = (AdGroup)ad.parent;
                    // Uses the parent group's timestamp when it is non-zero, otherwise the current
                    // time, and stores that value back. The first video in a group with timestamp
                    // 0 sets it, and later siblings keep the same value.
                    long id = System.currentTimeMillis();
                    if (parentGroup != null && 0L != parentGroup.timestamp) {
                        id = parentGroup.timestamp;
                    }

                    if (parentGroup != null) {
                        parentGroup.timestamp = id;
                    }

                    videoView.setClickable(false);
                    videoView.setId(Integer.MAX_VALUE);
                    // Stored video dimensions are reset before the new URI is set.
                    videoView.videoWidth = 0;
                    videoView.videoHeight = 0;
                    videoView.videoUri = Uri.parse(((AdRenderingConfig)ad.value).getUrl());
                    AdContainer.RenderingProperties.PlacementType placementType = (AdContainer.RenderingProperties.PlacementType)ad.properties.get(StringDecoder.decode(""));
                    // Fullscreen placements always get a new wrapper, while other placements take
                    // one from MediaPlayerWrapper.obtain().
                    if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN == placementType) {
                        videoView.mediaPlayer = new MediaPlayerWrapper();
                    } else {
                        videoView.mediaPlayer = MediaPlayerWrapper.obtain();
                    }

                    // If the view already has an audio session, the new player joins that session;
                    // otherwise the view adopts the player's session id for later players.
                    if (videoView.audioSessionId != 0) {
                        videoView.mediaPlayer.setAudioSessionId(videoView.audioSessionId);
                    } else {
                        videoView.audioSessionId = videoView.mediaPlayer.getAudioSessionId();
                    }

                    try {
                        videoView.mediaPlayer.setDataSource(videoView.getContext().getApplicationContext(), videoView.videoUri, videoView.headers);
                        videoView.setTag(ad);
                        videoView.playbackHandler = new NativeVideoView.PlaybackHandler(videoView);
                        videoView.setSurfaceTextureListener(videoView.surfaceTextureListener);
                        videoView.setFocusable(true);
                        videoView.setFocusableInTouchMode(true);
                        videoView.requestFocus();
                    } catch (IOException e) {
                        // After a failed setDataSource, the rest of the try block does not run.
                        // The view then carries no tag, no playback handler and no focus, and the
                        // null tag makes the sizing block below skip this view.
                        videoView.mediaPlayer.currentState = -1;
                        videoView.mediaPlayer.targetState = -1;
                    }

                    // State is copied from the linked asset when one exists.
                    if (ad.nextAsset != null) {
                        ad.copyStateFrom((VideoAd)ad.nextAsset);
                    }

                    // Each of these listeners keeps this builder and reads videoEventListener only
                    // when an event arrives.
                    videoView.setQuartileCompletedListener(new VideoQuartileListener(this, ad));
                    videoView.setPlaybackEventListener(new VideoPlaybackListener(this, ad));
                    videoView.setMediaErrorListener(new VideoErrorListener(this, ad));
                    VideoEventListener listener = this.videoEventListener;
                    if (listener != null) {
                        // A registration failure is caught, so the rest of the build continues.
                        try {
                            listener.registerVideoView(videoView);
                        } catch (Exception e) {
                            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                        }
                    }
                }
            }

            // The leaf view gets a click listener only when its asset is required.
            this.setClickListener(asset, v);
            // Timer assets are tagged and connected to an AdTimerEventsListener that carries this
            // builder and the asset.
            if (StringDecoder.decode("") == asset.url) {
                v.setTag(StringDecoder.decode(""));
                FullscreenAd timer = (FullscreenAd)asset;
                ((NativeTimerView)v).setTimerEventsListener(new AdTimerEventsListener(this, timer));
            }

            // Sizes the video inside its layout box while keeping its aspect ratio, then centres
            // it. The video's width and height are read from the source's metadata, and the layout
            // size is converted with toPixels.
            if (Build.VERSION.SDK_INT >= 15 && StringDecoder.decode("") == asset.url) {
                NativeVideoWrapper wrapper = (NativeVideoWrapper)v;
                wrapper.setVideoEventListener(this.videoEventListener);
                VideoAd tag = (VideoAd)wrapper.videoView.getTag();
                if (tag != null) {
                    RelativeLayout.LayoutParams params;
                    try {
                        String source = tag.getRenderParams().getUrl();
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(source);
                        // metadata keys 18 and 19: video width and height
                        int videoWidth = Integer.valueOf(retriever.extractMetadata(18));
                        int videoHeight = Integer.valueOf(retriever.extractMetadata(19));
                        retriever.release();
                        Point size = tag.layout.size;
                        double viewWidth = NativeViewFactory.toPixels(size.x);
                        double viewHeight = NativeViewFactory.toPixels(size.y);
                        // Worked example: with a 320x180 px box (ratio 1.78) and a 640x480 video
                        // (ratio 1.33), viewRatio is larger. Height becomes 180 and width becomes
                        // 640 * 180 / 480 = 240, which gives 240x180.
                        double viewRatio = viewWidth / viewHeight;
                        double videoRatio = (double)videoWidth / (double)videoHeight;
                        double width;
                        double height;
                        // fit the video inside the view while keeping its aspect ratio
                        if (viewRatio > videoRatio) {
                            width = videoWidth * (NativeViewFactory.toPixels(size.y) * 1.0 / videoHeight);
                            height = NativeViewFactory.toPixels(size.y);
                        } else {
                            width = NativeViewFactory.toPixels(size.x);
                            height = videoHeight * (NativeViewFactory.toPixels(size.x) * 1.0 / videoWidth);
                        }
                        params = new RelativeLayout.LayoutParams((int)width, (int)height);
                    } catch (Exception e) {
                        // On any failure, such as missing metadata making Integer.valueOf throw,
                        // the video fills its parent (-1 is MATCH_PARENT) and the exception is
                        // reported.
                        params = new RelativeLayout.LayoutParams(-1, -1);
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    // 13: centre in parent
                    params.addRule(13);
                    wrapper.videoView.setLayoutParams(params);
                }
            }

            // A render view receives the ad's identifiers, event listener and redirect setting
            // from adData, and is scrollable only for interstitial requests.
            if (StringDecoder.decode("") == asset.url && v instanceof RenderView) {
                RenderView adRenderView = (RenderView)v;
                AdRequestTask requestTask = (AdRequestTask)asset;
                adRenderView.setScrollable(requestTask.isInterstitial);
                adRenderView.setReferenceContainer(this.adData.referenceContainer);
                adRenderView.setRenderViewEventListener(this.adData.getRenderViewEventListener());
                adRenderView.setPlacementId(this.adData.placementId);
                adRenderView.setAllowAutoRedirection(this.adData.allowRedirect);
                adRenderView.setCreativeId(this.adData.creativeId);
                adRenderView.setImpressionId(this.adData.impressionId);
                // A non-pending render view becomes the embedded one only while viewState is 0 and
                // neither an embedded nor an expanded render view is set, so the first one found
                // wins.
                if (!requestTask.isPending) {
                    AdData data = this.adData;
                    if (data.viewState == 0 && data.embeddedRenderView == null && data.expandedRenderView == null) {
                        data.embeddedRenderView = adRenderView;
                    }
                }
            }
        }

        return parent;
    }

    /**
     * Only required assets get a listener; a click reports both the view and its asset to
     * clickListener.
     */
    private void setClickListener(final NativeAsset asset, View view) {
        if (asset.isRequired) {
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AdViewBuilder.this.clickListener.onViewClicked(v, asset);
                }
            });
        }
    }

    // start for the first item, end for the last one, centre-horizontal otherwise
    private int getGravity() {
        // Position 0 is checked first, so a spec with a single child gets the start gravity. With
        // three children, position 2 gets the end gravity and position 1 gets centre.
        if (this.position == 0) {
            return 8388611;
        } else {
            return this.adSpec.getChildCount() - 1 == this.position ? 8388613 : 1;
        }
    }

    /**
     * Blocks any pending deferred build, drops the context and releases the container adapter.
     * Delayed show and hide tasks already posted still run, but they do nothing once their view
     * has been collected.
     */
    final void destroy() {
        this.destroyed = true;
        this.contextRef.clear();
        if (this.containerRenderer != null) {
            this.containerRenderer.destroy();
        }
    }

    interface TimerListener {
        void onTimerEvent(FullscreenAd timer);
    }

    /**
     * Receives the new index and the child at that index each time onPositionSelected runs.
     */
    interface PositionListener {
        void onPositionChanged(int position, NativeAsset asset);
    }

    /**
     * Receives the clicked view together with the required asset it was built for.
     */
    interface ClickListener {
        void onViewClicked(View view, NativeAsset asset);
    }
}
