package unnamed;

/** Told when a native ad is shown and when it is clicked (which closes it). */
public interface AdInteractionListener {
    void onAdShown();

    void onAdClosed();
}
