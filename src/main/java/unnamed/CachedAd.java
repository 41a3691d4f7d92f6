package unnamed;

/** A loaded ad kept in a pool ({@link Sink}), with the request it answered. */
public class CachedAd {
    public final AdConfig2 info;
    public final Object ad;
    public final long cachedAt = System.currentTimeMillis();

    public CachedAd(AdConfig2 info, Object ad) {
        this.info = info;
        this.ad = ad;
    }
}
