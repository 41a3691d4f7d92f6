/*
 * A lazily created, synchronized singleton holding two URL strings that callers assign directly.
 * getUrl returns the first when primary is true and the second otherwise; both start empty.
 */
package unnamed;

public final class UrlConfig {

    public static final String KEY_DEFAULT = StringDecoder.decryptString("");
    private static UrlConfig instance;
    public String primaryUrl = "";
    public String secondaryUrl = "";

    public static synchronized UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    public final String getUrl(boolean primary) {
        return primary ? primaryUrl : secondaryUrl;
    }
}
