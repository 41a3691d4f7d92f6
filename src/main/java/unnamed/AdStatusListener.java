package unnamed;

/** Told when a native splash ad makes an impression and when it is clicked. */
public interface AdStatusListener {
    void onImpression();

    void onClicked();
}
