/*
 * Forwards quartile completions of a video view to the builder's video event listener, and reports
 * completion of the VideoAd after quartile 3.
 */
package com.inmobi.ads;

import unnamed.StringDecoder;

final class VideoQuartileListener implements NativeVideoView.QuartileCompletedListener {
    final AdViewBuilder builder;
    final VideoAd videoAd;

    VideoQuartileListener(AdViewBuilder builder, VideoAd videoAd) {
        this.builder = builder;
        this.videoAd = videoAd;
    }

    @Override
    public final void onQuartileCompleted(int quartile) {
        if (this.builder.videoEventListener != null) {
            this.builder.videoEventListener.onQuartileCompleted(this.videoAd, quartile);
            // Completion is signalled after the quartile 3 notification. Only the completion call
            // is guarded, so an exception from the quartile call itself propagates.
            if (3 == quartile) {
                try {
                    this.builder.videoEventListener.onVideoCompleted(this.videoAd);
                } catch (Exception e) {
                    new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                }
            }
        }
    }
}
