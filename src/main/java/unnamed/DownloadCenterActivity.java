package unnamed;

import java.io.File;

/** The storage downloads write to: counts the bytes written and stops a download the volume has no room for. */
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
