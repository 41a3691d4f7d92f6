/*
 * Gives every DownloadListener2 callback an empty body, so a listener handed to
 * DownloadManager.addListener can override only the events it cares about. Every other event it
 * receives then does nothing.
 */
package unnamed;

import com.okdownload.DownloadInfo;

/** A DownloadListener2 that ignores every call; subclasses override what they need. */
public class DownloadListener3 implements DownloadListener2 {
    /**
     * onCreate and onPending get only the id, while the later events pass the whole DownloadInfo
     * record.
     */
    @Override
    public void onCreate(long id) {
    }

    @Override
    public void onPending(long id) {
    }

    @Override
    public void onStart(long id) {
    }

    @Override
    public void onProgress(DownloadInfo info) {
    }

    @Override
    public void onPause(DownloadInfo info) {
    }

    @Override
    public void onWait(DownloadInfo info) {
    }

    @Override
    public void onCancel(DownloadInfo info) {
    }

    @Override
    public void onFailed(DownloadInfo info) {
    }

    @Override
    public void onCompleted(DownloadInfo info) {
    }
}
