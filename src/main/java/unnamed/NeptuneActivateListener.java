package unnamed;

/** Hears that the app's activation with the server went through. */
public interface NeptuneActivateListener {
    void onActivateSuccess(boolean activatedThisTime);
}
