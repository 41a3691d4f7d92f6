/*
 * Decorates the AdComponent of a NativeVideoAd so that playback events reach a
 * ReactiveVideoTracker from the analytics library. The tracker may arrive ready-made in extras.
 * Otherwise trackViews creates it once, stores it back into extras, and sets trackingStarted so
 * the next onEvent code 5 or 16 calls trackVideoAd with a parameter map from extras and the
 * video's duration. After that, codes 5 and 16 only retarget the tracker to the current video
 * container, and the other codes map to tracker events or volume changes. The tracking methods
 * report errors to EventManager and forward the call to the delegate from a finally block.
 */
package com.inmobi.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.moat.analytics.mobile.inm.MoatAdEvent;
import com.moat.analytics.mobile.inm.MoatAdEventType;
import com.moat.analytics.mobile.inm.ReactiveVideoTracker;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

 class MoatVideoAdWrapper extends BaseAdView{

    private AdComponent delegate;
    private Map<String, Object> extras;
    /**
     * May come from extras at construction or be created in trackViews; onEvent does nothing with
     * the tracker while it is null.
     */
    private ReactiveVideoTracker videoTracker;
    private final WeakReference<Activity> activityRef;
    /**
     * True only between creating the tracker in trackViews and the first onEvent code 5 or 16. It
     * marks that trackVideoAd has not yet been called. A tracker taken from extras leaves it
     * false.
     */
    private boolean trackingStarted = false;

    private static final String EMPTY_STRING = "";

    MoatVideoAdWrapper(final Activity activity, final AdComponent delegate, final NativeVideoAd nativeVideoAd, final Map<String, Object> extras) {
        super(nativeVideoAd);
        this.activityRef = new WeakReference<>(activity);
        this.delegate = delegate;
        this.extras = extras;
        // The cast reads any tracker already stored in extras; it is null when none is present.
        this.videoTracker = (ReactiveVideoTracker) extras.get(StringDecoder.decryptString(""));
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

        try{
            Activity activity = activityRef.get();
            final AdConfig.ImageConfig imageConfig = delegate.getConfig().imageConfig;
            // The null check on videoTracker makes creation happen at most once. An unboxed flag
            // that is missing throws into the catch, and tracking is skipped.
            if(activity!= null && baseAd instanceof NativeVideoAd && imageConfig.cacheEnabled && (Boolean) extras.get(StringDecoder.decryptString("")) && null == videoTracker){

                videoTracker = MoatTrackerFactory.createVideoTracker(activity.getApplication(), (String) extras.get(StringDecoder.decryptString("")));

                // The new tracker is written back into the same extras map, so anything else
                // holding that map sees it.
                extras.put(StringDecoder.decryptString(""), videoTracker);

                trackingStarted = true;
            }
        }catch (Exception e) {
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
        try{
            NativeVideoAd nativeVideoAd = (NativeVideoAd) baseAd;
            // Tracking is left running once the video has finished. Otherwise it is stopped on
            // pause.
            if(!nativeVideoAd.isFinished() && videoTracker != null){
                videoTracker.stopTracking();
            }
        }catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        } finally {
            // always pass the call through
            delegate.pauseTracking();
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onEvent(final int event) {
        try{
            // Without a tracker, events are only forwarded to the delegate.
            if(videoTracker != null){
                new StringBuilder(StringDecoder.decryptString("")).append(event)
                        .append(StringDecoder.decryptString("")).append(videoTracker.hashCode()).append(StringDecoder.decryptString(""));
                switch (event){
                    case 1:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_ENTER_FULLSCREEN));
                        break;
                    case 2:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_EXIT_FULLSCREEN));
                        break;
                    case 3:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_STOPPED));
                        break;
                    case 5:
                    // Codes 5 and 16 share one path: they bind the tracker to the current video
                    // container view.
                    case 16: {
                        NativeVideoWrapper nativeVideoWrapper = (NativeVideoWrapper) baseAd.getVideoContainerView();
                        if (nativeVideoWrapper != null && videoTracker != null) {
                            NativeVideoView nativeVideoView = nativeVideoWrapper.getVideoView();
                            // On the first such event after creation, trackVideoAd is called and
                            // the break skips retargeting. Later events take the changeTargetView
                            // path instead.
                            if (trackingStarted){
                                // first time: start tracking the video ad
                                Map paramMap = AdLoader2.ParamMapParser.buildParamMap(StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                                        (JSONArray) extras.get(StringDecoder.decryptString("")),
                                        (JSONArray) extras.get(StringDecoder.decryptString("")),
                                        (JSONObject) extras.get(StringDecoder.decryptString("")));
                                paramMap.put(StringDecoder.decryptString(""), (String) extras.get(StringDecoder.decryptString("")));
                                // The duration comes from the NativeVideoView inside the
                                // container, which is passed as the view to track.
                                videoTracker.trackVideoAd(paramMap, nativeVideoView.getDuration(), nativeVideoWrapper);
                                // Reset so every later code 5 or 16 only retargets the tracker.
                                trackingStarted = false;
                                break;
                            }
                            videoTracker.changeTargetView(nativeVideoWrapper);
                        }
                        break;
                    }
                    case 6: {
                        NativeVideoWrapper nativeVideoWrapper1= (NativeVideoWrapper) baseAd.getVideoContainerView();
                        if (nativeVideoWrapper1 != null) {
                            // The player's current position is passed with the start event, so a
                            // start reported after playback has already advanced carries that
                            // position, not zero.
                            int currPos = nativeVideoWrapper1.getVideoView().getMediaPlayer().getCurrentPosition();
                            MoatAdEvent event1 = new MoatAdEvent(MoatAdEventType.AD_EVT_START, Integer.valueOf(currPos));
                            videoTracker.dispatchEvent(event1);
                        }
                        break;
                    }
                    case 7:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_PAUSED));
                        break;
                    case 8:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_PLAYING));
                        break;
                    case 9:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_FIRST_QUARTILE));
                        break;
                    case 10:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_MID_POINT));
                        break;
                    case 11:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_THIRD_QUARTILE));
                        break;
                    case 12:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_COMPLETE));
                        break;
                    case 13:
                        // Codes 13 and 14 change the tracked volume instead of dispatching an
                        // event.
                        videoTracker.setPlayerVolume(MoatAdEvent.VOLUME_MUTED);
                        break;
                    case 14:
                        videoTracker.setPlayerVolume(MoatAdEvent.VOLUME_UNMUTED);
                        break;
                    case 15:
                        videoTracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_SKIPPED));
                        break;
                    // Unlisted codes, such as 4, reach the delegate without any tracker call.
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }finally {
            delegate.onEvent(event);
        }
    }

    @Override
    public final void onAdEvent(Context context, int code) {
        delegate.onAdEvent(context, code);
    }

    @Override
    public final void release() {
        // A later onEvent finds no tracker and only forwards, while a later trackViews finds the
        // Activity reference cleared and creates nothing.
        videoTracker = null;
        activityRef.clear();
        super.release();
        delegate.release();
    }
}
