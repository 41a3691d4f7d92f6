package unnamed;

/** Result of a {@link BannerAdRequest}. */
public interface BannerAdListener {
    void onAdLoaded(AdObject ad);

    default void onAdFailed() {
    }

    /** The request finished, with or without an ad. */
    default void onReady() {
    }
}
