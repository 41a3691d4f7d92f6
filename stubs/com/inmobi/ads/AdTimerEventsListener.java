// Stand-in for the InMobi SDK's listener of a native ad's timer: passes the timer's end to the view builder's listener.
package com.inmobi.ads;

final class AdTimerEventsListener {
    private final AdViewBuilder builder;
    private final FullscreenAd timer;

    AdTimerEventsListener(AdViewBuilder builder, FullscreenAd timer) {
        this.builder = builder;
        this.timer = timer;
    }

    void onTimerFinished() {
        if (builder.timerListener != null) {
            builder.timerListener.onTimerEvent(timer);
        }
    }
}
