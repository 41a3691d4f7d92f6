// Stand-in for the StartApp SDK's description of one served ad.
package com.startapp.android.publish.common.model;

import java.io.Serializable;

public class AdDetails implements Serializable {
    private String trackingUrl;
    private String packageName;
    private String appPresencePackage;
    private int minAppVersion;

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPresencePackage() {
        return appPresencePackage;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }
}
