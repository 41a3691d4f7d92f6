package unnamed;

import com.okdownload.DownloadInfo;

/** Builds the notification shown for a download whenever it changes; null leaves the default one. */
public interface NotificationFactory {
    DownloadNotification.Builder onChanged(DownloadInfo info);
}
