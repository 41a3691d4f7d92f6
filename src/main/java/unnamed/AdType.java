package unnamed;

/**
 * How the splash picks its ad: none, by the configured keyword order, the native pool first, or the cache
 * (interstitial) pool first.
 */
public enum AdType {
    DEFAULT, KEYWORD_ORDER, FALLBACK_FIRST, CACHE_FIRST
}
