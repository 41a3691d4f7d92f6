/*
 * Callback for AbstractAdLoader results, with the loader itself passed on success.
 */
package unnamed;

public interface AdLoaderListener extends AdCallback2<AbstractAdLoader> {
    @Override
    void onError(AdError2 error);

    void onLoaded(AbstractAdLoader loader);
}
