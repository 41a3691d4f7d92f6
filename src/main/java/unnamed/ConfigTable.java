package unnamed;

/** A downloaded config (FlatBuffers): its id, version, values, tag and flags. */
public final class ConfigTable extends FlatTable {
    public String id() {
        return stringField(4);
    }

    public int version() {
        return intField(6, 0);
    }

    public int entriesLength() {
        int at = vector(8);
        return at == 0 ? 0 : bb.getInt(at);
    }

    public ConfigEntry entries(int index) {
        int element = vector(8) + 4 + index * 4;
        ConfigEntry entry = new ConfigEntry();
        entry.bb = bb;
        entry.bb_pos = element + bb.getInt(element);
        return entry;
    }

    public String tag() {
        return stringField(10);
    }

    public int flags() {
        return intField(12, 0);
    }

    /** Where the vector in the slot starts (its length), or 0 when it is absent. */
    private int vector(int slot) {
        int o = offset(slot);
        if (o == 0) {
            return 0;
        }
        int at = bb_pos + o;
        return at + bb.getInt(at);
    }
}
