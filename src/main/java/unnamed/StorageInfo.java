package unnamed;

/** Room left for the analytics' store, in megabytes: on the app's data disk, and in the app's memory. */
final class StorageInfo {
    private StorageInfo() {
    }

    static long getFreeDiskSpace() {
        try {
            return AnalyticsCore.getContext().getFilesDir().getUsableSpace() / (1024 * 1024);
        } catch (Exception e) {
            return 0L;
        }
    }

    static long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024);
    }
}
