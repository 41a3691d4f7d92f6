package unnamed;

import java.io.Closeable;

/** Closes a stream, ignoring a failure to close. */
public final class CloseHelper {
    private CloseHelper() {
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }
}
