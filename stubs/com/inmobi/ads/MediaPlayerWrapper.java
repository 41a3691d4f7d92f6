// Stand-in for the InMobi SDK's media player of a native video: Android's MediaPlayer with the states the video view
// keeps (current and target).
package com.inmobi.ads;

import android.media.MediaPlayer;

public class MediaPlayerWrapper extends MediaPlayer {
    public int currentState;
    public int targetState;

    public static MediaPlayerWrapper obtain() {
        return new MediaPlayerWrapper();
    }
}
