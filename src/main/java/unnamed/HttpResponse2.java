package unnamed;

import java.util.List;
import java.util.Map;

/** A response: status code, headers and body; cacheResponse is set when it came from the cache. */
public final class HttpResponse2 {
    public final int code;
    public final Map<String, List<String>> headers;
    public final HttpResponseBody body;
    public HttpResponse2 cacheResponse;
    public HttpResponse2 networkResponse;
    public long sentRequestAt;
    public long receivedResponseAt;

    HttpResponse2(int code, Map<String, List<String>> headers, HttpResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int status() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public void close() {
    }
}
