package unnamed;

/** The keys of the properties the analytics attach to every event. */
public final class PropertyKeys {
    public static final String KEY_UPGRADED = StringDecoder.decryptString("");
    public static final String KEY_SESSION = "session";

    private PropertyKeys() {
    }
}
