package unnamed;

import android.content.Context;

/** The network settings of the downloads: timeouts, retries and the parts that a download is split into. */
public final class NetConfig {
    private static final int TIMEOUT_MS = 20000;
    private static final int PARTS = 3;

    private NetConfig() {
    }

    public static int connectTimeout(Context context) {
        return TIMEOUT_MS;
    }

    public static int readTimeout(Context context) {
        return TIMEOUT_MS;
    }

    /** How often a download that failed on the network is tried again (the download settings' maxRetryCount). */
    public static int retryLimit(Context context) {
        return DownloadManager.getInstance(context).config.maxRetryCount;
    }

    /** The parts that a download fetched by several threads at once is split into. */
    public static int chunkCount(Context context) {
        return PARTS;
    }
}
