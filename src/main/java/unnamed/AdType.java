package unnamed;

/** How the splash picks its ad: none, by the keyword order, the native pool first, or the cache pool first. */
public enum AdType {
    DEFAULT, KEYWORD_ORDER, FALLBACK_FIRST, CACHE_FIRST
}
