// Stand-in for the InMobi SDK's playback controls of a native video: knows the video ad they control.
package com.inmobi.ads;

final class NativeVideoController {
    NativeVideoAd videoAd;

    void setVideoAd(NativeVideoAd ad) {
        this.videoAd = ad;
    }
}
