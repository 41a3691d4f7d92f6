package unnamed;

/** Callback an ad network adapter reports to; its sub-interfaces add the success call for what they load. */
public interface AdCallback2<T> {
    void onError(AdError2 error);
}
