package unnamed;

/** The keys of the values the analytics' own events carry. */
public final class EventKeys {
    public static final String KEY_NAME = StringDecoder.decryptString("");
    public static final String KEY_FROM = StringDecoder.decryptString("");
    public static final String KEY_TYPE = StringDecoder.decryptString("");

    private EventKeys() {
    }
}
