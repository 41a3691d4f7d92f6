package unnamed;

/** Loads native splash ads ({@link NativeAdLoader}). */
public interface InterstitialLoader2 {
    void setListener(AdListener2 listener);

    void load();
}
