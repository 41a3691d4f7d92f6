package unnamed;

/** What makes the cloud config sync: the app's start, or the network coming back. */
public enum SyncEvent {
    APP_START,
    NETWORK_AVAILABLE
}
