package unnamed;

/** What the app's views hear from {@link RewardAdLoader}: an ad loaded or none, clicked, dismissed. */
public interface AdCallback<T> {
    void onAdLoaded(T ad);

    default void onAdFailed() {
    }

    default void onAdClicked() {
    }

    default void onAdDismissed() {
    }
}
