package unnamed;

/** An interstitial splash ad in the splash queues: what it shows, who hears of it, and showing it. */
public abstract class RewardAdData extends AdData {
    public RewardAdEvents listener;

    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void show();
}
