package unnamed;

/**
 * Work done off the main thread when the ad framework starts: reads the ad preferences (consent) ahead of the
 * first request.
 */
public final class Preloader {
    public static void preload() {
        if (AppContext.context != null) {
            AdPrivacyUtils.initialize(AppContext.context);
        }
    }
}
