package unnamed;

/** Told when an interstitial splash ad makes an impression, is clicked and when its showing ends. */
public interface RewardAdEvents {
    void onClicked();

    void onImpression();

    void onShow();
}
