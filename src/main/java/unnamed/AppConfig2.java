/*
 * Lazily created, process-wide configuration: three tag strings are fixed when the class loads,
 * while baseUrl and apiUrl are mutable fields that callers reach through getInstance.
 */
package unnamed;

public final class AppConfig2 {
    private static AppConfig2 instance;
    private static final String tagPrefix = StringDecoder.decryptString(
            "");
    public static final String defaultTag = StringDecoder.decryptString(
            "");
    public static final String fallbackTag = StringDecoder.decryptString(
            "");
    public String baseUrl;
    public String apiUrl;

    /**
     * Synchronized so that threads racing on first use cannot each create a separate instance.
     */
    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }
}
