package unnamed;

/** Told when a toast's window could not be added (its token is gone), so that the message is shown another way. */
public interface ToastFallbackHandler {
    void showFallback();
}
