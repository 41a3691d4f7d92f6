package unnamed;

import java.nio.charset.StandardCharsets;

/** The body of a response, read whole. */
public final class HttpResponseBody {
    private final byte[] bytes;

    HttpResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public String string() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public String text() {
        return string();
    }

    public byte[] bytes() {
        return bytes;
    }

    @Override
    public String toString() {
        return string();
    }
}
