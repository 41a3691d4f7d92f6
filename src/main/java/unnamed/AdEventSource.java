package unnamed;

/** Told when a full-screen ad starts and completes. */
public interface AdEventSource {
    void onStarted();

    void onCompleted();
}
