package unnamed;

/** One value of a downloaded config: its key and its text. */
public final class ConfigEntry extends FlatTable {
    public String key() {
        return stringField(4);
    }

    public String value() {
        return stringField(6);
    }
}
