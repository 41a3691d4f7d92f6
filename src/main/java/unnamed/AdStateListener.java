package unnamed;

/** Told when a full-screen ad is shown, clicked and closed. */
public interface AdStateListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
