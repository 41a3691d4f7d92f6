// Stand-in for the StartApp SDK's app presence record (an ad's tracking URL and the package it checks).
package com.startapp.android.publish.adsCommon.apppresence;

public class PresenceEntry {
    private String trackingUrl;
    private final String packageName;
    private final int rank;
    private final int minVersion;
    private boolean installed;
    private boolean forced;

    public PresenceEntry(String trackingUrl, String packageName, int rank, int minVersion) {
        this.trackingUrl = trackingUrl;
        this.packageName = packageName;
        this.rank = rank;
        this.minVersion = minVersion;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /** A forced entry was shown after all, so no non-impression is reported for it. */
    public boolean isDisabled() {
        return forced;
    }

    public boolean isPending() {
        return !installed;
    }
}
