/*
 * A background job that moves the files of selected download items to new paths. For each item
 * whose file exists, the target is its original path, or else the storage directory plus the
 * decoded file name. A clashing target gets a timestamp inserted, then the file is moved and the
 * source removed. Afterwards the old records are removed in one batch, and a MoveEntry list is
 * posted to the fragment's handler as message 1001.
 */
package unnamed;

import android.text.TextUtils;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class MoveTask<TTask> implements Runnable {
    final BaseListFragment2<TTask> fragment;
    final ArrayList selected;

    MoveTask(BaseListFragment2<TTask> fragment, ArrayList<ShowDownloadsAdapter.TaskItem> selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public final void run() {
        // The fragment's activity is read from this background thread; if the fragment is
        // detached, nothing is moved.
        if (fragment.activity != null) {
            List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
            List entries = new ArrayList<BaseListFragment2.MoveEntry>();
            for (int i = 0; i < selected.size(); i++) {
                ShowDownloadsAdapter.TaskItem item = (ShowDownloadsAdapter.TaskItem) selected.get(i);
                if (!FileUtils2.exists(item.info.mFileName)) {
                    continue;
                }
                String p = item.info.mOriginPath;
                if (TextUtils.isEmpty(p)) {
                    p = FileUtils2.getStoragePath(fragment.activity) + File.separator
                            + DownloadListManager.getInstance(fragment.activity)
                            .decodeFileName(item.info.mFileName);
                }
                // Keep an existing target file by making the new name unique
                if (FileUtils2.exists(p)) {
                    // The current time in milliseconds is inserted before the last occurrence of
                    // the marker string. If the marker sits at index 10, the result is p[0..10) +
                    // millis + marker + p from index 11 on.
                    int index = p.lastIndexOf(StringDecoder.decryptString("Qw=="));
                    // Requiring index > 0 means a marker that is missing or at position 0 leaves
                    // the path unchanged.
                    if (index > 0) {
                        p = p.substring(0, index) + System.currentTimeMillis()
                                + StringDecoder.decryptString("Qw==") + p.substring(index + 1);
                    }
                }
                if (!TextUtils.isEmpty(p)) {
                    FileUtils2.moveFile(item.info.mFileName, p);
                    infos.add(item.info);
                    entries.add(fragment.new MoveEntry(item.info, p));
                    FileUtils2.removeFile(item.info.mFileName);
                }
            }
            if (infos.size() > 0) {
                DownloadListManager.getInstance(fragment.activity).removeDownloads(infos);
                // The message is posted with a one-second delay and only when at least one file
                // was moved.
                fragment.handler.sendMessageDelayed(
                        fragment.handler.obtainMessage(1001, entries), 1000L);
            }
        }
    }
}
