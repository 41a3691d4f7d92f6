package unnamed;

/** Told whether an image given to ImageLoader loaded into its view. */
public interface ClickCallback {
    void onFailure();

    void onSuccess();
}
