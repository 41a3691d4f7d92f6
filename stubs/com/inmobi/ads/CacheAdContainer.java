// Stand-in for the InMobi SDK's parsed video ad: id, click URL, markup, media files, trackers, event sets, error code.
package com.inmobi.ads;

import java.util.ArrayList;
import java.util.List;

public class CacheAdContainer implements AdRenderingConfig {
    public String adId;
    public String clickUrl;
    public String data;
    public String fallbackUrl;
    public int errorCode;
    public final AdConfig.ResourceConfig config;
    public final List<NativeResource> resources = new ArrayList<>();
    public final List<NativeTracker> trackers = new ArrayList<>();
    public final List<NativeEventSet> eventSets = new ArrayList<>();
    private final List<NativeEventSet> addedEventSets = new ArrayList<>();

    public CacheAdContainer(AdConfig.ResourceConfig config) {
        this.config = config;
    }

    public CacheAdContainer(String clickUrl, String fallbackUrl, String data, List<NativeTracker> trackers,
                            List<NativeEventSet> eventSets, AdConfig.ResourceConfig config) {
        this(config);
        this.clickUrl = clickUrl;
        this.fallbackUrl = fallbackUrl;
        this.data = data;
        this.trackers.addAll(trackers);
        this.eventSets.addAll(eventSets);
    }

    public void addTracker(NativeTracker tracker) {
        trackers.add(tracker);
    }

    @Override
    public String getUrl() {
        return resources.isEmpty() ? null : resources.get(0).url;
    }

    @Override
    public String getContent() {
        return data;
    }

    @Override
    public String getFallbackUrl() {
        return fallbackUrl;
    }

    @Override
    public List<NativeResource> getResources() {
        return resources;
    }

    @Override
    public List<NativeTracker> getTrackers() {
        return trackers;
    }

    @Override
    public List<NativeEventSet> getPendingEvents() {
        return eventSets;
    }

    @Override
    public void addEventSet(NativeEventSet eventSet) {
        addedEventSets.add(eventSet);
    }
}
