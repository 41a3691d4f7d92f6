// Stand-in for the StartApp SDK's tracking parameters.
package com.startapp.android.publish.adsCommon.tracking;

import java.io.Serializable;

public class TrackingParams implements Serializable {
    private final String sessionId;

    public TrackingParams(String sessionId) {
        this.sessionId = sessionId;
    }
}
