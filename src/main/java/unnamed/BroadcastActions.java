package unnamed;

/** The broadcast that asks the cloud config to sync now, and its synced values. */
public final class BroadcastActions {
    public static final String ACTION = "unnamed.action.CLOUD_SYNC";

    private BroadcastActions() {
    }

    public static String getValue(String key, String defaultValue) {
        return SyncManager2.getString(key, defaultValue);
    }
}
