// Stand-in for the InMobi SDK's native video ad container: a native ad whose media is a video in a wrapper view.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NativeVideoAd extends AdData {
    public boolean looping;
    boolean lockScreen;
    WeakReference<NativeVideoWrapper> videoWrapperRef;
    private View videoContainerView;
    boolean finished;

    public NativeVideoAd(Context context, AdContainer.RenderingProperties renderingProperties) {
        super(context, renderingProperties);
    }

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public View getVideoContainerView() {
        return videoContainerView;
    }

    AdComponent getViewableAd() {
        return new BaseAdView(this) {
        };
    }

    void stopTimer() {
    }

    void onEvent(String event, Map<String, Object> params) {
    }

    void onVideoStart() {
    }

    void onVideoProgress(VideoAd ad, int quartile) {
    }

    void onVideoPause(VideoAd ad) {
    }

    void onVideoResume(VideoAd ad) {
    }

    void onVideoSeek(VideoAd ad, int position) {
    }

    void onVideoFullscreen(VideoAd ad) {
    }

    void onInlineVideoStateChanged(VideoAd ad) {
    }

    void onFullscreenEntered(NativeAsset asset) {
    }

    void onVideoEnd(VideoAd ad) {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Whether the ad's viewability session still runs (the video is shown and not finished). */
    public boolean isSessionActive() {
        return videoContainerView != null && !finished;
    }
}
