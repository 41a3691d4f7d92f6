// Stand-in for the InMobi SDK's NativeVideoView: the video surface of a native ad and the listeners it reports
// playback, quartiles and errors to; its media player is Android's.
package com.inmobi.ads;

import android.content.Context;
import android.view.TextureView;

public class NativeVideoView extends TextureView {
    public interface MediaErrorListener {
        void onMediaError(int errorCode);
    }

    public interface PlaybackEventListener {
        void onPlaybackEvent(int eventId);
    }

    public interface QuartileCompletedListener {
        void onQuartileCompleted(int quartile);
    }

    public MediaPlayerWrapper mediaPlayer;

    public NativeVideoView(Context context) {
        super(context);
    }

    public MediaPlayerWrapper getMediaPlayer() {
        return mediaPlayer;
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
