package unnamed;

/**
 * Kind of ad a cache pool holds; {@link #key} groups the pools, {@link #priority} is the kind of request
 * its loader makes.
 */
public enum AdSlotType {
    DEFAULT(Priority.NATIVE),
    NATIVE(Priority.NATIVE),
    INTERSTITIAL_NATIVE(Priority.NATIVE),
    PRIMARY(Priority.SPLASH),
    SECONDARY(Priority.SPLASH);

    public final String key;
    public final Priority priority;

    AdSlotType(Priority priority) {
        this.key = name();
        this.priority = priority;
    }
}
