package unnamed;

/** Result of a {@link NativeAdRequest}. */
public interface NativeAdListener2 {
    void onAdLoaded(AdObject ad);

    default void onAdFailed() {
    }

    /** The request finished, with or without an ad. */
    default void onReady() {
    }
}
