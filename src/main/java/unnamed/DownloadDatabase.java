/*
 * A content provider whose only working operation is update, applying ContentValues to downloads
 * held by DownloadManager; query, getType, insert and delete answer null or 0. DownloadsContract
 * builds URIs under DownloadManager's authority, with an optional volume path segment.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

/** The provider behind DownloadManager.contentUri: its rows are DownloadManager's downloads. */
public class DownloadDatabase extends ContentProvider {

    public static final class DownloadsContract {
        public static Uri getContentUri(String volumeName) {
            Uri.Builder b = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(DownloadManager.authority);
            return volumeName == null ? b.build() : b.appendPath(volumeName).build();
        }

        public static boolean isStatusError(int status) {
            // Statuses 400 through 599 count as errors: 404 and 599 do, 399 and 600 do not.
            return status >= 400 && status < 600;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Missing values, arguments or context make the update a no-op returning 0.
        if (values == null || selectionArgs == null || getContext() == null) {
            return 0;
        }
        DownloadManager manager = DownloadManager.getInstance(getContext());
        int count = 0;
        // The selection string is ignored; each selectionArgs entry is looked up through
        // manager.find as one download.
        for (String arg : selectionArgs) {
            com.okdownload.DownloadInfo info = manager.find(arg);
            if (info == null) {
                continue;
            }
            // Values are told apart by type alone, not by key: an Integer 1 pauses and any other
            // Integer resumes, a String becomes the file name, a Long the current byte count;
            // other types are ignored.
            for (Map.Entry<String, Object> e : values.valueSet()) {
                Object v = e.getValue();
                if (v instanceof Integer) {
                    if ((Integer) v == 1) {
                        manager.pauseDownload(info.mId);
                    } else {
                        manager.resumeDownload(info.mId);
                    }
                } else if (v instanceof String) {
                    info.mFileName = (String) v;
                } else if (v instanceof Long) {
                    info.mCurrentByte = (Long) v;
                }
            }
            // Each found download counts even if no value applied to it; ids not found are
            // skipped.
            count++;
        }
        // Saves once after all changes, even when nothing matched.
        manager.save();
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
