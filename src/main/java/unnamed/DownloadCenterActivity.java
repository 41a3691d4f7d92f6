package unnamed;

import java.io.File;

/**
 * The storage that downloads write to. It counts the bytes written since the free space was last looked at,
 * so that a download looks again after every few megabytes, and stops one for which the volume has no room.
 */
public final class DownloadCenterActivity {
    private long writtenSinceCheck;

    /** Adds bytes just written; returns the bytes written since the last look at the free space. */
    public synchronized long addWritten(long bytes) {
        writtenSinceCheck += bytes;
        return writtenSinceCheck;
    }

    /** Makes sure the volume of the file has room for bytes more; a download that does not fit stops (198). */
    public void reserve(String path, long bytes) throws DownloadException {
        synchronized (this) {
            writtenSinceCheck = 0;
        }
        File parent = path == null ? null : new File(path).getAbsoluteFile().getParentFile();
        if (parent != null && !StorageChecker.hasEnoughSpace(null, parent.getPath(), bytes)) {
            throw new DownloadException(198, "no room for " + bytes + " bytes at " + path);
        }
    }
}
