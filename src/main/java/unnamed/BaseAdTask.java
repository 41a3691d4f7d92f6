package unnamed;

/** Base of the full-screen ad loaders: the request, when the ad was loaded, how long it keeps, and its pool. */
public abstract class BaseAdTask {
    public AdConfig2 params;
    public AdData data;
    public String eventId;
    public String placementKey;
    public String placementId;
    public String adFormat;
    public String sessionId;
    public String sourceKey;
    public String impressionUrl;
    public String trackingUrl;
    public String requestUrl;
    public String clickUrl;
    public long startTime;
    public long timestamp;
    public long maxAge;
    public long maxAgeMillis;

    public abstract boolean isExpired();

    public void setData(AdData data) {
        this.data = data;
    }

    /** 1 once the ad has been started (shown), else 0. */
    public int getStatus() {
        return this instanceof EventTask && ((EventTask) this).isStarted() ? 1 : 0;
    }
}
