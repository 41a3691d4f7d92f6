// Stand-in for the InMobi SDK's NativeVideoView: a native ad's video surface on Android's media player.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;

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
    int videoWidth, videoHeight, audioSessionId;
    Uri videoUri;
    Map<String, String> headers;
    PlaybackHandler playbackHandler;
    QuartileCompletedListener quartileCompletedListener;
    PlaybackEventListener playbackEventListener;
    MediaErrorListener mediaErrorListener;
    final SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(new Surface(texture));
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    static final class PlaybackHandler extends Handler {
        PlaybackHandler(NativeVideoView view) {
            super(Looper.getMainLooper());
        }
    }

    public NativeVideoView(Context context) {
        super(context);
    }

    void setIsLockScreen(boolean lockScreen) {
    }

    /** The playback controls shown over the video; the stand-in shows none. */
    NativeVideoController getMediaController() {
        return null;
    }

    void setQuartileCompletedListener(QuartileCompletedListener listener) {
        this.quartileCompletedListener = listener;
    }

    void setPlaybackEventListener(PlaybackEventListener listener) {
        this.playbackEventListener = listener;
    }

    void setMediaErrorListener(MediaErrorListener listener) {
        this.mediaErrorListener = listener;
    }

    public MediaPlayerWrapper getMediaPlayer() {
        return mediaPlayer;
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
