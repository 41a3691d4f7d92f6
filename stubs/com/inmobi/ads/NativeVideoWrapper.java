// Stand-in for the InMobi SDK's NativeVideoWrapper: the layout that holds a native ad's video view.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeVideoWrapper extends RelativeLayout {
    final NativeVideoView videoView;
    VideoEventListener videoEventListener;

    public NativeVideoWrapper(Context context) {
        super(context);
        videoView = new NativeVideoView(context);
        addView(videoView);
    }

    void setVideoEventListener(VideoEventListener listener) {
        this.videoEventListener = listener;
    }

    public NativeVideoView getVideoView() {
        return videoView;
    }
}
