/*
 * Loading callback for presenters: onLoaded is called with the presenter on success, and onError
 * with the failure.
 */
package unnamed;

public interface PresenterListener extends AdCallback2<BasePresenter> {
    @Override
    public abstract void onError(AdError2 adError2);
    public abstract void onLoaded(BasePresenter presenter);
}
