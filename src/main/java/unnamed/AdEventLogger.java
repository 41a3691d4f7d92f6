package unnamed;

/** Logger of the interstitial's show events. */
public final class AdEventLogger {
    public static final AdEventLogger instance = new AdEventLogger();
}
