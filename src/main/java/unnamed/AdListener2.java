package unnamed;

/**
 * Listener of a splash ad loader ({@link InterstitialLoader2}, {@link RewardLoader}): an ad loaded, or the load
 * finished.
 */
public interface AdListener2 {
    void onAdLoaded(AdData ad);

    void onReady();
}
