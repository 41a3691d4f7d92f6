package unnamed;

import android.content.Context;

/** The update SDK's settings, as the cloud config syncs them. */
public final class XALConfigStore {
    /** Least time between two update dialogs, in seconds. */
    public static final String DIALOG_INTERVAL_KEY = "update_dialog_interval";
    private static XALConfigStore instance;

    private XALConfigStore() {
    }

    public static synchronized XALConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new XALConfigStore();
        }
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        return CloudApi.getLong(key, defaultValue);
    }
}
