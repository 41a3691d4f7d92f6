/*
 * Wraps an ad component, forwarding its view and lifecycle calls to it while reporting the video
 * ad's progress to an AvidManagedVideoAdSession. createSession starts the session and injects
 * scripts, and the constructor keeps it with a weak reference to the activity. trackViews
 * registers the video container and the views around it once prefetch is enabled. onEvent turns
 * integer player states into playback-listener calls, and a nested ContentObserver reports system
 * volume changes while the ad is not muted. pauseTracking ends the session once the ad reports its
 * own session inactive; the tracking overrides call the wrapped component in a finally block, so
 * session failures, stored as ExceptionReports, never stop it.
 */
package com.inmobi.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.utilities.device.DeviceInfo;
import com.integralads.avid.library.inmobi.session.AvidAdSessionManager;
import com.integralads.avid.library.inmobi.session.AvidManagedVideoAdSession;
import com.integralads.avid.library.inmobi.session.ExternalAvidAdSessionContext;

import java.lang.ref.WeakReference;
import java.util.Set;

import unnamed.StringDecoder;

class AvidVideoTracker extends BaseAdView {
    private static final String EMPTY_STRING = "";

    /**
     * Weak so the tracker does not keep the activity alive; it can read null later, which
     * registerVideoView and pauseTracking check before use.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Wrapped component that receives every forwarded call; its config also decides whether
     * trackViews touches the session at all.
     */
    private final AdComponent adViewProvider;
    private final AvidManagedVideoAdSession session;
    /**
     * Stays null until registerVideoView finds a container, so the unregister calls in
     * pauseTracking and onEvent pass null before then.
     */
    private WeakReference<View> videoContainerRef;
    /**
     * Created at most once per tracker because registerVideoView checks it for null first; release
     * drops it.
     */
    private VolumeObserver volumeObserver;

    /**
     * The ad view is registered as null because no video container exists yet; registerVideoView
     * later registers the real container. The activity is passed only when the context is an
     * Activity, otherwise null. An empty script set injects nothing.
     */
    static AvidManagedVideoAdSession createSession(Context context, Set<String> injectScripts) {
        ExternalAvidAdSessionContext sessionContext = new ExternalAvidAdSessionContext(StringDecoder.decode(""), true);

        AvidManagedVideoAdSession session = AvidAdSessionManager.startAvidManagedVideoAdSession(context, sessionContext);

        if (context instanceof Activity) {
            session.registerAdView(null, (Activity) context);
        } else {
            session.registerAdView(null, null);
        }

        // Inject JS resource(s) into the ad session.
        for (String scriptUrl : injectScripts) {
            session.injectJavaScriptResource(scriptUrl);
        }

        return session;
    }

    /**
     * Only a weak reference to the activity is kept; the session passed in is the one every later
     * call reports to.
     */
    AvidVideoTracker(
            Activity activity,
            AdComponent adViewProvider,
            NativeVideoAd adView,
            AvidManagedVideoAdSession session) {
        super(adView);
        this.activityRef = new  WeakReference<>(activity);
        this.adViewProvider = adViewProvider;
        this.session = session;
    }

    @Override
    public final View getPrimaryView() {
        return this.adViewProvider.getPrimaryView();
    }

    @Override
    public final View renderView(View child, ViewGroup parent, boolean externalView) {
        return this.adViewProvider.renderView(child, parent, externalView);
    }

    @Override
    public final View getView() {
        return this.adViewProvider.getView();
    }

    @Override
    public final AdComponent.ViewState getViewState() {
        return this.adViewProvider.getViewState();
    }

    @Override
    public final AdConfig getConfig() {
        return this.adViewProvider.getConfig();
    }

    @Override
    public final void trackViews(View... views) {
        try {
            // The container registration and the ready and loaded events happen only when
            // prefetching is enabled; otherwise only the wrapped component tracks the views.
            if(adViewProvider.getConfig().imageConfig.prefetchEnabled) {
                registerVideoView();
                // Own try block so a failure recording the ready event still lets the loaded event
                // below be recorded.
                try {
                    if (this.session.getAvidDeferredAdSessionListener() != null) {
                        this.session.getAvidDeferredAdSessionListener().recordReadyEvent();
                    }
                } catch (Exception ignored) {
                }

                if (this.session.getAvidVideoPlaybackListener() != null) {
                    this.session.getAvidVideoPlaybackListener().recordAdLoadedEvent();
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // Runs even when session work throws, so the wrapped component always tracks the
            // views.
            this.adViewProvider.trackViews(views);
        }
    }

    @Override
    public final void pauseTracking() {
        try {
            // While the ad reports its session active, pausing leaves the container registered and
            // the session open; only an inactive session is unregistered and ended.
            if(! ((NativeVideoAd)baseAd).isSessionActive()) {
                session.unregisterAdView(videoContainerRef == null ? null : videoContainerRef.get());
                session.endSession();
                new StringBuilder(StringDecoder.decode("")).append(session.hashCode());
            }

            Activity activity = activityRef.get();

            // The observer is unregistered on each pause but the field keeps its value, so a later
            // registerVideoView sees it non-null and does not register it again.
            if(null != activity && null != volumeObserver) {
                activity.getContentResolver().unregisterContentObserver(volumeObserver);
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // The wrapped component is paused whatever happened above.
            this.adViewProvider.pauseTracking();
        }
    }

    /**
     * Depth-first walk that registers every descendant of parent as a friendly obstruction except
     * the video wrapper and its subtree, since recursion happens only in the non-wrapper branch. A
     * ViewGroup is registered itself and then its children. Example: children [wrapper, overlay
     * holding a button] register overlay and button, nothing inside the wrapper.
     */
    private void registerObstructions (ViewGroup parent, NativeVideoWrapper videoWrapper) {
        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            if(! child.equals(videoWrapper)) {
                session.registerFriendlyObstruction(child);
                if(child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                    registerObstructions((ViewGroup) child, videoWrapper);
                }
            }
        }
    }

    /**
     * Needs a live activity and a NativeVideoAd; the container is cast to NativeVideoWrapper, and
     * both callers catch what that cast could throw.
     */
    private void registerVideoView() {
        Activity activity = activityRef.get();
        if(null != activity && baseAd instanceof NativeVideoAd) {
            NativeVideoWrapper videoWrapper = (NativeVideoWrapper) baseAd.getVideoContainerView();
            if(videoWrapper != null) {
                videoContainerRef = new WeakReference<>(videoWrapper);
                View view = adViewProvider.getView();
                if (videoWrapper != null && view != null && view instanceof ViewGroup) {
                    // Posted to the main looper so the hierarchy is walked on the UI thread; it
                    // runs later, so obstructions may be registered after registerAdView below.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            registerObstructions((ViewGroup) view, videoWrapper);
                        }
                    });
                }
                // Replaces the null registration from createSession with the real container and
                // the activity.
                session.registerAdView(videoContainerRef.get(), activity);

                // Uses the application context so the observer does not hold the activity; true
                // also delivers changes for URIs below Settings.System.CONTENT_URI.
                if (volumeObserver == null) {
                    volumeObserver = new VolumeObserver(activity.getApplicationContext(), this);
                    activity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
                }
                new StringBuilder(StringDecoder.decode("")).append(session.hashCode());
            }
        }
    }

    /**
     * Nothing is recorded when the session has no playback listener, and codes without a case,
     * such as 5, record nothing; in every case the state still reaches the wrapped component in
     * finally. State 16 re-registers the video view instead of recording an event.
     */
    @Override
    @SuppressLint("SwitchIntDef")
    public final void onEvent(int state) {
        try {
            if(null != session.getAvidVideoPlaybackListener()) {
                new StringBuilder(StringDecoder.decode("")).append(state).append(StringDecoder.decode(""))
                        .append(session.hashCode());
                switch (state) {
                    case 0:
                        session.getAvidVideoPlaybackListener().recordAdImpressionEvent();
                        break;
                    case 1:
                        session.getAvidVideoPlaybackListener().recordAdExpandedChangeEvent();
                        session.getAvidVideoPlaybackListener().recordAdEnteredFullscreenEvent();
                        break;
                    case 2:
                        session.getAvidVideoPlaybackListener().recordAdExitedFullscreenEvent();
                        session.getAvidVideoPlaybackListener().recordAdUserMinimizeEvent();
                        break;
                    case 3:
                        session.getAvidVideoPlaybackListener().recordAdUserCloseEvent();
                        break;
                    case 4:
                        session.getAvidVideoPlaybackListener().recordAdClickThruEvent();
                        break;
                    case 6:
                        session.getAvidVideoPlaybackListener().recordAdStartedEvent();
                        session.getAvidVideoPlaybackListener().recordAdVideoStartEvent();
                        break;
                    case 7:
                        session.getAvidVideoPlaybackListener().recordAdPausedEvent();
                        // A pause also unregisters the container from the session.
                        session.unregisterAdView(videoContainerRef == null ? null : videoContainerRef.get());
                        break;
                    case 8:
                        session.getAvidVideoPlaybackListener().recordAdPlayingEvent();
                        break;
                    case 9:
                        session.getAvidVideoPlaybackListener().recordAdVideoFirstQuartileEvent();
                        break;
                    case 10:
                        session.getAvidVideoPlaybackListener().recordAdVideoMidpointEvent();
                        break;
                    case 11:
                        session.getAvidVideoPlaybackListener().recordAdVideoThirdQuartileEvent();
                        break;
                    case 12:
                        session.getAvidVideoPlaybackListener().recordAdCompleteEvent();
                        session.getAvidVideoPlaybackListener().recordAdStoppedEvent();
                        break;
                    case 13:
                    case 14:
                        // State 13 records volume 0; state 14 records DeviceInfo.getAudioVolume
                        // for the activity when an observer exists, otherwise 1.
                        session.getAvidVideoPlaybackListener().recordAdVolumeChangeEvent(13 == state ? 0 :
                                null != volumeObserver ? DeviceInfo.getAudioVolume(activityRef.get()) : 1);
                        if (volumeObserver != null) {
                            // True on 13 and false on 14, so the observer reports nothing while
                            // muted.
                            volumeObserver.muted = 13 == state;
                        }
                        break;
                    case 15:
                        session.getAvidVideoPlaybackListener().recordAdSkippedEvent();
                        break;
                    case 16:
                        // Safe to repeat: the volume observer is guarded by its null check, and
                        // the container reference is replaced.
                        registerVideoView();
                        break;
                    case 17:
                        session.getAvidVideoPlaybackListener().recordAdError(StringDecoder.decode(""));
                        break;
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            this.adViewProvider.onEvent(state);
        }
    }

    @Override
    public final void onAdEvent(Context context, int event) {
        // Ad events go straight to the wrapped component with no session reporting.
        this.adViewProvider.onAdEvent(context, event);
    }

    @Override
    public final void release() {
        // The session is not ended here; only pauseTracking ends it.
        super.release();
        try {
            activityRef.clear();
            if(null != videoContainerRef) {
                videoContainerRef.clear();
            }
            // Unregistering from the content resolver is done in pauseTracking, not here.
            volumeObserver = null;
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            this.adViewProvider.release();
        }
    }

    /**
     * Holds the tracker weakly so the registered observer does not keep it alive; only volume
     * values that differ from the last seen one are reported, and only while not muted.
     */
    final static class VolumeObserver extends ContentObserver {

        private int lastVolume;
        private boolean muted;
        private WeakReference<AvidVideoTracker> adRef;
        private Context context;

        VolumeObserver(Context context, AvidVideoTracker nativeAd) {
            // new Handler() binds to the looper of the constructing thread, so this must be built
            // on a thread that has one.
            super(new Handler());
            this.context = context;
            // -1 makes the first real volume read count as a change.
            lastVolume = -1;
            muted = false;
            adRef = new WeakReference<>(nativeAd);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (null != context) {
                int volume = DeviceInfo.getAudioVolume(context);

                // Settings.System fires for many settings, and comparing the volume filters out
                // unrelated ones. lastVolume is updated even while muted: muted at 5, a change to
                // 3 stores 3 and reports nothing; unmuting through state 14 reports the volume
                // directly.
                if (volume != lastVolume) {
                    lastVolume = volume;
                    AvidVideoTracker nativeAd = adRef.get();
                    if(! muted && null != nativeAd) {
                        try {
                            if (null != nativeAd.session.getAvidVideoPlaybackListener()) {
                                new StringBuilder(StringDecoder.decode("")).append(nativeAd.session.hashCode())
                                        .append(StringDecoder.decode("")).append(volume);
                                nativeAd.session.getAvidVideoPlaybackListener().recordAdVolumeChangeEvent(volume);
                            }
                        } catch (Exception e) {
                            new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                        }
                    }
                }
            }
        }
    }
}
