package unnamed;

/** Told each time a pool's loader adds an ad. */
public interface LoadObserver {
    void onUpdate(boolean finished);
}
