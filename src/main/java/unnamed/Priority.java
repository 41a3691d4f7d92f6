package unnamed;

/** Kind of an ad request as the ad framework reports it (sent as {@link #id}) and picks its load callback by. */
public enum Priority {
    DEFAULT(0),
    NORMAL(1),
    LOW(2),
    HIGH(3),
    CACHED(4),
    BANNER(5),
    NATIVE(6),
    FEED(7),
    SPLASH(8),
    INTERSTITIAL(9),
    REWARDED(10);

    public final int id;

    Priority(int id) {
        this.id = id;
    }
}
