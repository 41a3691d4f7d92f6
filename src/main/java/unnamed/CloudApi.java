package unnamed;

import java.util.Map;

/** The front of the cloud config: its start, synced values with defaults, addresses on synced hosts, listeners. */
public final class CloudApi {

    /** Hears that the attributes under a key were synced. */
    public interface AttributeListener {
        void onAttributeUpdate(String key, Map<String, String> attrs);
    }

    /** Hears that the cloud file of a tag was synced. */
    public interface CloudFileListener {
        void onCloudFileUpdated(String tag);
    }

    /** The client of the synced values and files. */
    public static final class CloudApiClient {
        /** Registers the listener for every synced file (null: none). */
        public void setFileListener(CloudFileListener listener) {
            if (listener != null) {
                SyncManager2.addCloudFileListener(listener, new String[0]);
            }
        }

        public void subscribe(CloudFileListener listener, String... tags) {
            SyncManager2.addCloudFileListener(listener, tags);
        }

        public String getValue(String key, String defaultValue) {
            return SyncManager2.getString(key, defaultValue);
        }
    }

    /** The same values, for the callers that reach them through the companion. */
    public static final class Companion {
        private Companion() {
        }

        public static String buildUrl(String hostKey, String path) {
            return CloudApi.buildUrl(hostKey, path);
        }

        public static int getInt(String key, int defaultValue) {
            return CloudApi.getInt(key, defaultValue);
        }
    }

    public static final CloudApiClient client = new CloudApiClient();
    public static final Companion companion = new Companion();

    private CloudApi() {
    }

    public static void init(CloudConfigListener listener) {
        SyncManager2.init(listener);
    }

    public static String getString(String key, String defaultValue) {
        return SyncManager2.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SyncManager2.getInt(key, defaultValue);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SyncManager2.getLong(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return SyncManager2.getDouble(key, defaultValue);
    }

    /** The host synced under the key, followed by the path. */
    public static String buildUrl(String hostKey, String path) {
        return getString(hostKey, "") + path;
    }
}
