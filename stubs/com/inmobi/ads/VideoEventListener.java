// Stand-in for the InMobi SDK's listener of a native ad's video events; each event does nothing unless overridden.
package com.inmobi.ads;

abstract class VideoEventListener {
    void registerVideoView(NativeVideoView view) {
    }

    void onVideoPrepared() {
    }

    void onVideoPlay(VideoAd ad) {
    }

    void onVideoPause(VideoAd ad) {
    }

    void onVideoResume(VideoAd ad) {
    }

    void onVideoStopped(VideoAd ad) {
    }

    void onQuartileCompleted(VideoAd ad, int quartile) {
    }

    void onVideoCompleted(VideoAd ad) {
    }

    void onVideoStart() {
    }

    void onVideoViewable(VideoAd ad) {
    }

    void onVideoFullscreen(VideoAd ad) {
    }

    void onVideoSeek(VideoAd ad, int position) {
    }

    void onVideoError(VideoAd ad, int errorCode) {
    }
}
