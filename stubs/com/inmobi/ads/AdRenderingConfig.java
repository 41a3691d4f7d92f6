// Stand-in for the InMobi SDK's video ad model as the native layout reads it: media files, trackers and event sets.
package com.inmobi.ads;

import java.util.List;

public interface AdRenderingConfig {
    String getUrl();

    String getContent();

    String getFallbackUrl();

    List<NativeResource> getResources();

    List<NativeTracker> getTrackers();

    List<NativeEventSet> getPendingEvents();

    void addEventSet(NativeEventSet eventSet);
}
