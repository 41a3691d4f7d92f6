/*
 * Adapts a subclass that writes its payload to an okio sink into a POST body. Each instance owns
 * one CountingRequestBody wired back to itself, shares its metrics with that body, and leaves
 * prepare empty.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okio.BufferedSink;

// convenience base body for Square okio sink based requests
public abstract class AbstractSinkRequest extends BaseRequestSpec {

    private final CountingRequestBody body = new CountingRequestBody(this);

    public abstract MediaType contentType();

    /**
     * -1 tells OkHttp the body length is unknown.
     */
    public long contentLength() {
        return -1;
    }

    @Override
    public void prepare() throws IOException {
        // do nothing
    }

    @Override public final void attachMetrics(final RequestMetrics metrics) {
        super.attachMetrics(metrics);
        body.metrics = metrics;
    }

    @Override
    protected final String resolveTag() {
        return getTag();
    }

    @Override
    public final void addBody(Request.Builder builder) {
        // Always the same body object, so the metrics attached earlier travel with it.
        builder.post(body);
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
