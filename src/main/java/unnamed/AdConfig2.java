package unnamed;

import java.util.List;

/** One ad request as the ad framework hands it to a network adapter and reports it in its ad events. */
public class AdConfig2 {
    /** adapter chosen for this request, and its network as set by {@link AdLoadHelper} */
    public String adapterClassName;
    public String networkName;
    public String networkVersion;

    public String id;
    public String requestId;
    public String sessionId;
    public String adId;
    public String adSource;
    public String adNetwork;
    public String adUnit;
    public String adFormat;
    public String placementId;
    public String placementKey;
    /** key of the pool the loaded ad goes to, as the loader bases read it */
    public String placement;
    public String registryKey;
    public CachePoolParameter slot;
    public String sourceKey;
    public String contentId;
    public String campaign;
    public String campaignId;
    public String tag;
    public String flags;
    public String type;
    public String luckKey;
    public String category;
    public String platform;
    public String trackKey;
    public String order;
    public String page;
    public String extraInfo;
    public String permission;
    /** the network's unit id (payload) under the names the three loader bases read */
    public String url;
    public String payload;
    public String ticketJson;
    public String impressionUrl;
    public String trackingUrl;
    public String requestUrl;
    public List<String> impressionTrackers;
    /** tracking URLs called when a full-screen ad starts and completes */
    public List<String> startUrls;
    public List<String> completeUrls;
    public String network;
    public String source;
    public String eventName;
    public String eventType;
    public String trackingId;
    public List<String> showTrackers;

    public Priority priority;
    public int adType;
    public int methodId;
    public long methodParams;
    public long index;
    public int cacheCount;

    public long timeoutMillis;
    public long timeout;
    public long delayMillis;
    public Long ttl = 0L;
    public long maxAge;
    public long maxAgeMillis;
    public Long loadedAt = 0L;
    public long startTime;
    public long timestamp;
    public boolean fetchTarget;
    public boolean fetchImage;
    public boolean primaryOption;
    public boolean secondaryOption;

    /** times (elapsed real time) of the request's steps, for the event reports */
    public long requestTime;
    public long resultTime;
    public long showTime;
    public long exposureTime;
    public long viewTime;
    public long loadInterval;
    public long repeatCount;

    public String getSessionId() {
        return sessionId;
    }

    /** the network's placement (ad unit) this request asks for */
    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getEventKey() {
        return sessionId;
    }

    public String style() {
        return adFormat;
    }

    public long cacheCount() {
        return cacheCount;
    }

    /** time from the request to the ad being shown, or -1 */
    public long renderCost() {
        return showTime != 0 && requestTime != 0 ? showTime - requestTime : -1;
    }

    public String describe() {
        return adapterClassName + " " + placementId + " " + priority;
    }
}
