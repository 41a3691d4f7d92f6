package unnamed;

/** Base of the app's ad loaders for one kind of ad: the callback the views gave, showing and releasing. */
public abstract class AdManagerBase {
    public AdCallback callback;

    public void showAd(int adType) {
    }

    public void release() {
    }
}
