// Stand-in for the StartApp SDK's tracking parameters with the seconds an ad was shown.
package com.startapp.android.publish.adsCommon.tracking;

public class TimedTrackingParams extends TrackingParams {
    private final String elapsedSeconds;

    public TimedTrackingParams(String elapsedSeconds, String sessionId) {
        super(sessionId);
        this.elapsedSeconds = elapsedSeconds;
    }
}
