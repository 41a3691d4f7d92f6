// Stand-in for the InMobi SDK's NativeVideoView: the video surface of a native ad and the listeners it reports
// playback, quartiles and errors to. It plays nothing by itself.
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

    public NativeVideoView(Context context) {
        super(context);
    }

    public int getDuration() {
        return 0;
    }
}
