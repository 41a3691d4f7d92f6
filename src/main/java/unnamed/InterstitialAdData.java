package unnamed;

/**
 * A native splash ad in the splash queues: what it shows (title, body, call to action) and who hears of its
 * impression and click. The splash screens read the title as getImageUrl, the body as getLandingUrl and the
 * call to action as getPackageName.
 */
public abstract class InterstitialAdData extends AdData {
    public AdStatusListener listener;

    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getCallToAction();

    public final String getImageUrl() {
        return getTitle();
    }

    public final String getLandingUrl() {
        return getBody();
    }

    public final String getPackageName() {
        return getCallToAction();
    }
}
