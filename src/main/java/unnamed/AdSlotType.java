package unnamed;

/**
 * Kind of ad a cache pool holds; {@link #key} groups the pools, {@link #priority} is the kind of request
 * its loader makes of a presenter module; a {@link #fullScreen} pool also takes interstitials and rewarded videos.
 */
public enum AdSlotType {
    DEFAULT(Priority.NATIVE, false),
    NATIVE(Priority.NATIVE, false),
    INTERSTITIAL_NATIVE(Priority.NATIVE, true),
    PRIMARY(Priority.SPLASH, false),
    SECONDARY(Priority.SPLASH, false);

    public final String key;
    public final Priority priority;
    public final boolean fullScreen;

    AdSlotType(Priority priority, boolean fullScreen) {
        this.key = name();
        this.priority = priority;
        this.fullScreen = fullScreen;
    }
}
