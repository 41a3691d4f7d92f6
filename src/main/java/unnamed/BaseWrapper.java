package unnamed;

/** A loaded ad as a pool keeps it, whatever loader made it. */
public abstract class BaseWrapper {
    public AdConfig2 params;
    public String adType;
    public String placementKey;
    public String placementId;

    public abstract boolean isExpired();

    public abstract int getStatus();
}
