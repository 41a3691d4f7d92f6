package unnamed;

/** Listener of a native splash ad loader. */
public interface InterstitialAdListener2 extends AdListener2 {
}
