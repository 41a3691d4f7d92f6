package unnamed;

/** Kind of ad a cache pool holds: its group key, the request its loader makes, and whether it is full-screen. */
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
