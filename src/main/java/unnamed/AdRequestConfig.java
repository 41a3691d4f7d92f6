/*
 * Holds the settings for ad requests: sizes, counts, retry and cache limits, a timeout, and the
 * handlers, provider factory and view binder used to fetch and show ads. A Builder collects the
 * values, and the constructor copies each field across one for one. Fields left unset keep Java
 * defaults (0 or null), except timeoutMillis.
 */
package unnamed;

public final class AdRequestConfig {
    public int adCount;
    public int adHeight;
    public int adWidth;
    public int cacheSize;
    public AdCallbackHandler callbackHandler;
    public ActionCallback errorHandler;
    public int maxRetries;
    public int pageSize;
    public int preloadCount;
    public AdProviderFactory providerFactory;
    public int refreshInterval;
    public int retryCount;
    public long timeoutMillis;
    public AdViewBinder viewBinder;

    /**
     * Object fields are copied by reference, so the config and the builder share the same handler,
     * factory and binder instances.
     */
    public AdRequestConfig(Builder builder) {
        this.adWidth = builder.adWidth;
        this.adHeight = builder.adHeight;
        this.adCount = builder.adCount;
        this.callbackHandler = builder.callbackHandler;
        this.errorHandler = builder.errorHandler;
        this.retryCount = builder.retryCount;
        this.maxRetries = builder.maxRetries;
        this.cacheSize = builder.cacheSize;
        this.refreshInterval = builder.refreshInterval;
        this.preloadCount = builder.preloadCount;
        this.pageSize = builder.pageSize;
        this.providerFactory = builder.providerFactory;
        this.viewBinder = builder.viewBinder;
        this.timeoutMillis = builder.timeoutMillis;
    }

    /**
     * Several fields are package-private, so only code in this package can set them directly.
     */
    public static final class Builder {
        int adCount;
        int adHeight;
        public int adWidth;
        AdCallbackHandler callbackHandler;
        public ActionCallback errorHandler;
        int retryCount;
        int maxRetries;
        int cacheSize;
        int refreshInterval;
        int preloadCount;
        public int pageSize;
        public AdProviderFactory providerFactory;
        public AdViewBinder viewBinder;
        long timeoutMillis;

        public Builder() {
            // Default timeout of 5000 ms, which is 5 seconds.
            this.timeoutMillis = 5000;
        }
    }
}
