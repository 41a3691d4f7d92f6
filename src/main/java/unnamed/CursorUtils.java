package unnamed;

import java.io.Closeable;

/** Closes cursors, readers and streams, ignoring a failure to close. */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static void closeQuietly(AutoCloseable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }
}
