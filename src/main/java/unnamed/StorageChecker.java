package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** Checks the storage a download goes to. */
public final class StorageChecker {

    /** Whether the directory's volume has room for size bytes (an unknown size, 0 or less, fits). */
    public static boolean hasEnoughSpace(Context context, String directory, long size) {
        if (size <= 0 || directory == null) {
            return true;
        }
        File dir = new File(directory);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return true;
        }
        return new StatFs(dir.getAbsolutePath()).getAvailableBytes() > size;
    }

    /** Whether the shared storage is mounted for writing. */
    public static boolean isStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Checks again whether the shared storage can be written (after a storage change). */
    public static boolean check(Context context) {
        return isStorageAvailable(context);
    }
}
