/*
 * Holds the parameters of one download as plain fields: request config, URL, target path, referer,
 * MIME type, expected length, cookie and ETag. It has no behaviour of its own.
 */
package unnamed;

import android.content.Context;

final class DownloadTask2 {
    String etag;
    /**
     * Starts at -1 and is not set by the constructor.
     */
    long startOffset = -1L;
    String mimeType;
    Context appContext;
    String url;
    DownloadManager.DownloadRequest config;
    private String savePath;
    private String referer;
    private long totalBytes;
    private String cookie;

    public DownloadTask2(Context context, DownloadManager.DownloadRequest config, String url, String filePath, String referer, String mimeType,
                         long length, String cookie, String etag) {
        // Keeps the application context rather than the caller's, so holding a task does not keep
        // an activity alive.
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.url = url;
        this.savePath = filePath;
        this.referer = referer;
        this.mimeType = mimeType;
        this.totalBytes = length;
        this.cookie = cookie;
        this.etag = etag;
    }
}
