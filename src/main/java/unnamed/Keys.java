package unnamed;

/** The names of the app's own meta-data entries. */
final class Keys {
    static final String CHANNEL = "channel";

    private Keys() {
    }
}
