package unnamed;

/** Shows the native splash ads in the splash screen and refills the splash queues after one was shown. */
public final class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();
    public android.support.v4.app.FragmentManager fragmentManager;
    /** the ad fragment shown last in the splash screen */
    public Page currentPage;
    private boolean shown;

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        shown = false;
    }

    public boolean showFirst() {
        return show(new AdFragmentA());
    }

    public boolean showSecond() {
        return show(new AdFragmentB());
    }

    private boolean show(BaseAdFragment fragment) {
        FullscreenHost host = AppContext.context != null ? InterstitialController.getInstance(AppContext.context).getAdActivity() : null;
        if (host == null || host.isFinishing() || shown) {
            return false;
        }
        shown = true;
        host.setAd(fragment);
        currentPage = fragment;
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(R.id.parent, fragment).commitAllowingStateLoss();
        }
        return true;
    }

    public void refresh() {
        if (AppContext.context != null) {
            AdPrefetcher.prefetchAll(AppContext.context);
        }
    }
}
