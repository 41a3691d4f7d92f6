package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole stream as text. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** The text of the stream in the charset (UTF-8 when none is named); null for no stream. */
    public static String readText(InputStream in, String charset) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(charset == null || charset.isEmpty() ? "UTF-8" : charset);
    }
}
