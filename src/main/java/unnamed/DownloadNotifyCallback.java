package unnamed;

/** Told when the finished-download prompt (DownloadItemView) is tapped. */
public interface DownloadNotifyCallback {
    void onNotifyClick();
}
