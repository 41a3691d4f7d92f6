package unnamed;

/** Starts the first sync of the cloud config. */
public final class CloudTaskStarter {
    private CloudTaskStarter() {
    }

    public static void start() {
        SyncManager2.sendEvent(SyncEvent.APP_START);
    }
}
