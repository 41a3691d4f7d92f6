// Stand-in for the StartApp SDK's rewarded video listener: told when the video was watched to its end.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
