package unnamed;

/** Told when an interstitial shown by {@link AdPreloader} finished. */
public interface AdLoadListener3 {
    void onFinished();
}
