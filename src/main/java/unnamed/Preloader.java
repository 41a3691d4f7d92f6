package unnamed;

/** Reads the ad preferences (consent) off the main thread when the ad framework starts. */
public final class Preloader {
    public static void preload() {
        if (AppContext.context != null) {
            AdPrivacyUtils.initialize(AppContext.context);
        }
    }
}
