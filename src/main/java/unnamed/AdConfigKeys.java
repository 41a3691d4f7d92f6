package unnamed;

/** Suffixes of the daily counter keys of an ad type: its count and the time it was last shown. */
public final class AdConfigKeys {
    public static final String COUNT_SUFFIX = "_count";
    public static final String TIME_SUFFIX = "_time";
}
