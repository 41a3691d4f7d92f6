package unnamed;

/** An ad the splash and interstitial queues hold: when it was loaded; it expires an hour later. */
public abstract class AdData {
    public static final long EXPIRE_MILLIS = 60 * 60 * 1000L;
    public long loadTime;

    public boolean isExpired() {
        return System.currentTimeMillis() - loadTime > EXPIRE_MILLIS;
    }

    /** Called by the loaded ad this data wraps when it is shown. */
    public void onShown() {
    }

    /** Called by the loaded ad this data wraps when it is clicked. */
    public void onClicked() {
    }

    public void destroy() {
    }
}
