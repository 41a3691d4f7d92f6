package unnamed;

/** Base of a loaded ad (a presenter): the request it answers and what the event reports read from it. */
public abstract class AdBase<T extends AdConfig2> {
    public AdConfig2 baseRequest;
    public Long ttl = 0L;
    public Long loadedAt = 0L;
    public String adNetwork;
    public String adUnit;
    public String adFormat;
    public String placementId;
    public String positionId;
    public String luckKey;
    public String requestId;
    public String containerId;
    public String condition;
    public String loaderTag;
    public String key;

    public abstract boolean isExpired();

    /** 1 once the ad has been shown, else 0. */
    public int getStatus() {
        return this instanceof BasePresenter && ((BasePresenter) this).isAttached ? 1 : 0;
    }

    public int getState() {
        return getStatus();
    }
}
