package unnamed;

import java.io.IOException;

import okio.BufferedSink;

/** The body a request sends. */
public abstract class HttpRequestBody {
    public long contentLength() throws IOException {
        return -1L;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
