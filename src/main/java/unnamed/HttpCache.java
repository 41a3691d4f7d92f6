package unnamed;

import java.io.File;

/** Where responses are kept and how much room they may take. */
public final class HttpCache {
    public final File directory;
    public final long maxSize;

    public HttpCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
