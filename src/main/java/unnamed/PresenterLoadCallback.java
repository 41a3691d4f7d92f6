/*
 * Passes a banner, native, feed or splash load result on to the AdWrapperListener that
 * BaseAdLoader supplies. On success the presenter is stored in the shared AdLoadWrapper before the
 * listener is told; on error the error is forwarded. A null listener drops both.
 */
package unnamed;

public final class PresenterLoadCallback implements PresenterListener {
    final AdLoadWrapper wrapper;
    final AdWrapperListener listener;
    final AdConfig2 adConfig;

    public PresenterLoadCallback(AdLoadWrapper loadWrapper, AdWrapperListener adWrapperListener, AdConfig2 adConfig2) {
        this.wrapper = loadWrapper;
        this.listener = adWrapperListener;
        this.adConfig = adConfig2;
    }

     @Override
    public final void onLoaded(BasePresenter iAdPresenter) {
        this.wrapper.viewLoader = iAdPresenter;
        if (this.listener != null) {
            this.listener.onLoaded(this.wrapper);
        }
    }

     @Override
    public final void onError(AdError2 adError) {
        if (this.listener != null) {
            this.listener.onError(adError);
        }
    }
}
