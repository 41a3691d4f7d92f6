package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request: address, method, headers and body. */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final HttpRequestBody body;

    HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = new LinkedHashMap<>(builder.headers);
        body = builder.body;
    }

    public static final class Builder {
        String url;
        String method = "GET";
        final Map<String, String> headers = new LinkedHashMap<>();
        HttpRequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** The method ("GET" when none is named) and its body. */
        public Builder method(String method, HttpRequestBody body) {
            this.method = method == null || method.isEmpty() ? "GET" : method;
            this.body = body;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            return header(name, value);
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
