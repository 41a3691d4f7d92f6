package unnamed;

/** Listener of a splash ad loader: an ad loaded, or the load finished. */
public interface AdListener2 {
    void onAdLoaded(AdData ad);

    void onReady();
}
