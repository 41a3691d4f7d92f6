package unnamed;

/** The filter list's facts: its name, the key its signature is checked with, and the build it was loaded for. */
public final class Config {
    public static final String primaryName = "word_filter";
    private static final String secretKey = "word_filter_key";

    public static String getSecretKey() {
        return secretKey;
    }

    /** The build the list is recorded as loaded for: the installed version code. */
    public static String getVersionCode() {
        return String.valueOf(AppConstants.getVersionCode());
    }
}
