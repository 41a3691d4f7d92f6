package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream a cache entry's header is read from. */
public final class CacheInputStream extends FilterInputStream {
    public CacheInputStream(InputStream in) {
        super(in);
    }
}
