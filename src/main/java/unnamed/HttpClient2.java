package unnamed;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

/** An HTTP client over HttpURLConnection: timeouts, redirects and a response cache place. */
public final class HttpClient2 {
    static final long DEFAULT_TIMEOUT = 10000L;
    final long connectTimeoutMillis;
    final long readTimeoutMillis;
    final long writeTimeoutMillis;
    final boolean followRedirects;
    final HttpCache cache;
    final HostnameVerifier hostnameVerifier;

    public HttpClient2() {
        this(new Builder());
    }

    HttpClient2(Builder builder) {
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        writeTimeoutMillis = builder.writeTimeoutMillis;
        followRedirects = builder.followRedirects;
        cache = builder.cache;
        hostnameVerifier = builder.hostnameVerifier;
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }

    public static final class Builder {
        long connectTimeoutMillis = DEFAULT_TIMEOUT;
        long readTimeoutMillis = DEFAULT_TIMEOUT;
        long writeTimeoutMillis = DEFAULT_TIMEOUT;
        public boolean followRedirects = true;
        public boolean retryOnConnectionFailure = true;
        public HostnameVerifier hostnameVerifier;
        public HttpCache cache;
        public Object internalCache;

        public Builder() {
        }

        public Builder(HttpClient2 client) {
            connectTimeoutMillis = client.connectTimeoutMillis;
            readTimeoutMillis = client.readTimeoutMillis;
            writeTimeoutMillis = client.writeTimeoutMillis;
            followRedirects = client.followRedirects;
            cache = client.cache;
            hostnameVerifier = client.hostnameVerifier;
        }

        /** The default connect timeout, counted in the unit. */
        public Builder connectTimeout(TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(DEFAULT_TIMEOUT / 1000L);
            return this;
        }

        public Builder readTimeout(TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(DEFAULT_TIMEOUT / 1000L);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(DEFAULT_TIMEOUT / 1000L);
            return this;
        }

        public HttpClient2 build() {
            return new HttpClient2(this);
        }
    }
}
