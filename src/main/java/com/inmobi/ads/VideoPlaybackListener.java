/*
 * Translates integer playback event ids from a native video view into calls on the builder's video
 * event listener. Ids 0, 1, 2, 3 and 5 map to prepared, play, pause, resume and stopped; any other
 * id, such as 4, is ignored. Each call is wrapped so that a throwing listener cannot break
 * playback handling.
 */
package com.inmobi.ads;

import android.annotation.SuppressLint;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import unnamed.StringDecoder;

final class VideoPlaybackListener implements NativeVideoView.PlaybackEventListener {
    final AdViewBuilder builder;
    final VideoAd videoAd;

    VideoPlaybackListener(AdViewBuilder builder, VideoAd videoAd) {
        this.builder = builder;
        this.videoAd = videoAd;
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onPlaybackEvent(int eventId) {
        // The listener is read at event time, so events that fire while it is null are lost.
        if (this.builder.videoEventListener != null) {
            switch (eventId) {
                case 0:
                    try {
                        this.builder.videoEventListener.onVideoPrepared();
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                        // Only a failure in the prepared handler is also stored and flushed as an
                        // exception report; failures in the other cases are just caught.
                        EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
                    }
                    break;
                case 1:
                    try {
                        this.builder.videoEventListener.onVideoPlay(this.videoAd);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                    }
                    break;
                case 2:
                    try {
                        this.builder.videoEventListener.onVideoPause(this.videoAd);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                    }
                    break;
                case 3:
                    try {
                        this.builder.videoEventListener.onVideoResume(this.videoAd);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                    }
                    break;
                case 5:
                    try {
                        this.builder.videoEventListener.onVideoStopped(this.videoAd);
                    } catch (Exception e) {
                        new StringBuilder(StringDecoder.decode("")).append(e.getMessage());
                    }
            }
        }
    }
}
