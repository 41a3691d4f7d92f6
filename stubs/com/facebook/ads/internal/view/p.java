// Stand-in for the Facebook Audience Network SDK's video player view: a surface and its plugins; it plays nothing.
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.internal.view.i.d_2;

public class p extends FrameLayout {
    private final d_2 videoView;
    private com.facebook.ads.internal.view.i.d.d state = com.facebook.ads.internal.view.i.d.d.a;

    public p(Context context) {
        super(context);
        videoView = new d_2(context);
        addView(videoView);
    }

    public com.facebook.ads.internal.view.i.d.d getState() {
        return state;
    }

    public View getVideoView() {
        return videoView;
    }

    /** Adds a plugin over the video. */
    public void a(com.facebook.ads.internal.view.i.a.c plugin) {
        addView(plugin);
    }

    /** Starts playing. */
    public void a(com.facebook.ads.internal.view.i.a.a reason) {
    }

    /** Toggles playback (a tap). */
    public void a() {
    }

    /** Pauses. */
    public void e() {
    }
}
