/*
 * Passes a rewarded-ad loader result on to the AdWrapperListener that BaseAdLoader supplies. On
 * success the loader is stored in the shared AdLoadWrapper before the listener is told; on error
 * the error is forwarded. A null listener drops both.
 */
package unnamed;

public final class AdLoaderCallback implements AdLoaderListener {
    final AdLoadWrapper wrapper;
    final AdWrapperListener listener;
    final AdConfig2 adConfig;

    public AdLoaderCallback(AdLoadWrapper loadWrapper, AdWrapperListener adWrapperListener, AdConfig2 adConfig2) {
        this.wrapper = loadWrapper;
        this.listener = adWrapperListener;
        this.adConfig = adConfig2;
    }

     @Override
    public final void onLoaded(AbstractAdLoader abstractAdLoader) {
        this.wrapper.loader = abstractAdLoader;
        if (this.listener != null) {
            this.listener.onLoaded(wrapper);
        }
    }

     @Override
    public final void onError(AdError2 adError) {
        if (this.listener != null) {
            this.listener.onError(adError);
        }
    }
}
