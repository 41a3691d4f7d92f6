package unnamed;

/** A native splash ad in the splash queues: its title, body, call to action and impression/click listener. */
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
