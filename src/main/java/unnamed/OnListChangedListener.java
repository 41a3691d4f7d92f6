package unnamed;

import com.okdownload.DownloadInfo;

import java.util.List;

/** Told on the UI thread when DownloadListManager has read the list of private downloads. */
public interface OnListChangedListener {
    void onListChanged(List<DownloadInfo> infos);
}
