package unnamed;

import com.okdownload.DownloadInfo;

/** Told by DownloadManager how each download goes; called on the main thread. */
public interface DownloadListener2 {
    void onCreate(long id);

    void onPending(long id);

    void onStart(long id);

    void onProgress(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onWait(DownloadInfo info);

    void onCancel(DownloadInfo info);

    void onFailed(DownloadInfo info);

    void onCompleted(DownloadInfo info);
}
