// Stand-in for IAS AVID's video playback listener (InMobi's copy): takes the events and records nothing.
package com.integralads.avid.library.inmobi.session;

public class AvidVideoPlaybackListener {
    public void recordAdLoadedEvent() { }
    public void recordAdImpressionEvent() { }
    public void recordAdExpandedChangeEvent() { }
    public void recordAdEnteredFullscreenEvent() { }
    public void recordAdExitedFullscreenEvent() { }
    public void recordAdUserMinimizeEvent() { }
    public void recordAdUserCloseEvent() { }
    public void recordAdClickThruEvent() { }
    public void recordAdStartedEvent() { }
    public void recordAdVideoStartEvent() { }
    public void recordAdPausedEvent() { }
    public void recordAdPlayingEvent() { }
    public void recordAdVideoFirstQuartileEvent() { }
    public void recordAdVideoMidpointEvent() { }
    public void recordAdVideoThirdQuartileEvent() { }
    public void recordAdCompleteEvent() { }
    public void recordAdSkippedEvent() { }
    public void recordAdStoppedEvent() { }
    public void recordAdVolumeChangeEvent(Integer volume) { }
    public void recordAdError(String message) { }
}
