package unnamed;

/**
 * Callback an ad network adapter reports to; the sub-interfaces (PresenterListener, LoadListener,
 * AdLoaderListener, AdWrapperListener) add the success call for what they load.
 */
public interface AdCallback2<T> {
    void onError(AdError2 error);
}
