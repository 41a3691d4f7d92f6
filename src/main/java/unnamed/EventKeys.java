package unnamed;

/** The keys of the values the analytics' own events carry. */
public final class EventKeys {
    public static final String KEY_NAME = "name";
    public static final String KEY_FROM = "from";
    public static final String KEY_TYPE = "type";

    private EventKeys() {
    }
}
