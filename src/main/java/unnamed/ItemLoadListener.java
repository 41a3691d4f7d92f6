/*
 * Carries one queued item's load result back into its BaseAdLoader. Each callback is posted to the
 * loader's main-looper handler, so onAdLoaded and onAdFailed run on the main thread rather than on
 * the thread that delivered the result. A success with a null wrapper is treated as NO_FILL.
 */
package unnamed;

final class ItemLoadListener implements AdWrapperListener {
    final BaseAdLoader loader;
    final QueueItem item;

    ItemLoadListener(BaseAdLoader loader, QueueItem item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public final void onLoaded(final AdLoadWrapper wrapper) {
        this.loader.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (wrapper == null) {
                    BaseAdLoader baseLoader = loader;
                    baseLoader.onAdFailed(item, AdError2.NO_FILL);
                } else {
                    loader.onAdLoaded(item);
                }
            }
        });
    }

    @Override
    public final void onError(final AdError2 error) {
        this.loader.handler.post(new Runnable() {
            @Override
            public final void run() {
                loader.onAdFailed(item, error);
            }
        });
    }
}
