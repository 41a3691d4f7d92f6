package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The storage volumes: the primary shared storage and removable ones, with their free and total space. */
public final class StorageInfoProvider {

    public static final class StorageEntry {
        public enum StorageType { PRIMARY, SECONDARY }

        public String path;
        public StorageType type;
        public long availableBytes;
        public long totalBytes;
    }

    /** The volume the path is on (its nearest existing folder); sizes are 0 when it can't be read. */
    public static StorageEntry getStorageEntry(String path) {
        StorageEntry entry = new StorageEntry();
        entry.path = path;
        entry.type = StorageEntry.StorageType.PRIMARY;
        File dir = path == null ? null : new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir != null) {
            try {
                StatFs stat = new StatFs(dir.getAbsolutePath());
                entry.availableBytes = stat.getAvailableBytes();
                entry.totalBytes = stat.getTotalBytes();
            } catch (IllegalArgumentException ignored) {
            }
        }
        return entry;
    }

    /** The primary volume, then each removable one that has an app folder. */
    public static List<StorageEntry> getStorageEntries(Context context) {
        List<StorageEntry> entries = new ArrayList<>();
        entries.add(getStorageEntry(Environment.getExternalStorageDirectory().getAbsolutePath()));
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int android = path.indexOf("/Android/");
            StorageEntry entry = getStorageEntry(android > 0 ? path.substring(0, android) : path);
            entry.type = StorageEntry.StorageType.SECONDARY;
            entries.add(entry);
        }
        return entries;
    }
}
