package unnamed;

/** Counts each step of an ad unit's life (requested, loading, loaded, cached, shown, clicked) as an event. */
public final class AdAnalytics {
    public static void logRequest(String unit) {
        Analytics.logEvent("ad_request", unit);
    }

    public static void logLoading(String unit) {
        Analytics.logEvent("ad_loading", unit);
    }

    public static void logLoaded(String unit) {
        Analytics.logEvent("ad_loaded", unit);
    }

    public static void logCached(String unit) {
        Analytics.logEvent("ad_cached", unit);
    }

    public static void logShown(String unit) {
        Analytics.logEvent("ad_shown", unit);
    }

    public static void logClicked(String unit) {
        Analytics.logEvent("ad_clicked", unit);
    }
}
