// Stand-in for the InMobi SDK's native video media player: Android's MediaPlayer with current and target states.
package com.inmobi.ads;

import android.media.MediaPlayer;

public class MediaPlayerWrapper extends MediaPlayer {
    public int currentState;
    public int targetState;

    public static MediaPlayerWrapper obtain() {
        return new MediaPlayerWrapper();
    }
}
