/*
 * Callback for results delivered as an AdLoadWrapper.
 */
package unnamed;

public interface AdWrapperListener extends AdCallback2<AdLoadWrapper> {
    @Override
    void onError(AdError2 error);

    void onLoaded(AdLoadWrapper wrapper);
}
