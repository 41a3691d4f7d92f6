package unnamed;

import java.util.Map;

/** A downloaded config as the app reads it: its values by key, tag, flags, id and version. */
public final class ConfigData {
    public final Map<String, String> values;
    public final String tag;
    public final int flags;
    public final String id;
    public final int version;

    public ConfigData(Map<String, String> values, String tag, int flags, String id, int version) {
        this.values = values;
        this.tag = tag;
        this.flags = flags;
        this.id = id;
        this.version = version;
    }
}
