// Stand-in for the StartApp SDK's analytics event kinds.
package com.startapp.android.publish.adsCommon.analytics;

public enum Placement {
    SIGNALS, EXCEPTION, ERROR, ADVERTISING_ID_ERROR;

    public String getValue() {
        return name().toLowerCase();
    }
}
