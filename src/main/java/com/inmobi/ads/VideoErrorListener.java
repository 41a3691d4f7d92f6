/*
 * Forwards a video view's media errors to the builder's video event listener, tagged with its
 * VideoAd. It does nothing when no listener is set and catches any exception the listener throws.
 */
package com.inmobi.ads;

import unnamed.StringDecoder;

final class VideoErrorListener implements NativeVideoView.MediaErrorListener {
    final AdViewBuilder builder;
    final VideoAd videoAd;

    VideoErrorListener(AdViewBuilder builder, VideoAd videoAd) {
        this.builder = builder;
        this.videoAd = videoAd;
    }

    @Override
    public final void onMediaError(int errorCode) {
        if (this.builder.videoEventListener != null) {
            try {
                this.builder.videoEventListener.onVideoError(this.videoAd, errorCode);
            } catch (Exception e) {
                new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
            }

        }
    }
}
